/*
 * Coroutine body that checks whether one package is installed and yields the package name paired
 * with the answer. The constructor captures the package name and controller. create copies both
 * onto a new continuation and ignores the scope it is given. invoke builds that copy and runs
 * invokeSuspend with Unit. invokeSuspend asks the controller's packagesRepository and returns the
 * pair without suspending.
 */
package app.alderex;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import com.vk.push.core.domain.repository.PackagesRepository;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CheckAppInstalled extends SuspendLambda implements Function2 {

   public final String packageName;

   public final ExternalAppsController controller;

   public CheckAppInstalled(String str, ExternalAppsController externalAppsController, Continuation continuation) {
      super(2, continuation);
      this.packageName = str;
      this.controller = externalAppsController;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new CheckAppInstalled(this.packageName, this.controller, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      CoroutineScope coroutineScope = (CoroutineScope) obj;
      return ((CheckAppInstalled) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if this frame was resumed with a failure, so no lookup is made in that case.
      ResultKt.throwOnFailure(obj);
      ExternalAppsController externalAppsController = this.controller;
      PackagesRepository packagesRepository = externalAppsController.packagesRepository;
      String str = this.packageName;
      boolean installed = packagesRepository.checkAppInstalled(str);
      // Example: if checkAppInstalled returns false, the result is Pair(packageName, FALSE).
      return new Pair(str, Boolean.valueOf(installed));
   }
}

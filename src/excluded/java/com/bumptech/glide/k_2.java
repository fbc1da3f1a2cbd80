/*
 * On a connectivity change to connected, restarts each tracked request that is neither b() nor g()
 * under the manager's lock, or adds it to the tracker's d set when tracker.b is set. A change to
 * disconnected does nothing.
 */
package com.bumptech.glide;

import O6.o_2;

import com.google.android.gms.internal.measurement.D1_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class k_2 implements com.bumptech.glide.manager.a_2 {
   public final l_2 requestManager;
   public final D1_2 requestTracker;

   public k_2(l_2 requestManager, D1_2 requestTracker) {
      this.requestManager = requestManager;
      this.requestTracker = requestTracker;
   }

   @Override
   public final void a(boolean connected) {
      if(connected) {
         synchronized(this.requestManager) {
            D1_2 tracker = this.requestTracker;
            Iterator iterator = o_2.e((Set)tracker.c).iterator();

            while(iterator.hasNext()) {
               K6.c_2 request = (K6.c_2)iterator.next();
               // Requests for which b() or g() is true are left untouched, and every other request
               // is cleared before being restarted or deferred.
               if(!request.b() && !request.g()) {
                  request.clear();
                  if(tracker.b) {
                     ((HashSet)tracker.d).add(request);
                  } else {
                     request.i();
                  }
               }
            }
         }
      }

   }
}

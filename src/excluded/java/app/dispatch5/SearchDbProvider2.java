/*
 * Supplies a shared Function0 whose invoke passes the SearchDB class to b_2.p and returns that
 * call's result.
 */
package app.dispatch5;

import kotlin.jvm.functions.Function0;

import app.utils.b_2;

import ru.zalrorio.feature_search.data.db.SearchDB;

public final class SearchDbProvider2 implements Function0 {
   public static final SearchDbProvider2 INSTANCE = new SearchDbProvider2();

   @Override
   public final Object invoke() {
      return b_2.p(SearchDB.class);
   }
}

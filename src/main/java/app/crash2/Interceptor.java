/*
 * Interceptor contract; Chain declares no methods, so DefaultInterceptor casts it.
 */
package app.crash2;

import java.util.HashMap;

public interface Interceptor {

    HashMap<String, String> intercept(Chain chain);

    interface Chain {

    }

}

/*
 * One link of the crash interceptor chain, holding the crashing thread, the throwable, the shared
 * list, and the position of the next interceptor to run, which is one below the index it was built
 * with.
 */
package app.crash2;

import java.util.HashMap;
import java.util.List;

public class CrashInterceptChain implements Interceptor.Chain {

    public Thread thread;
    public Throwable throwable;

    public List<Interceptor> interceptors;

    public int index = 0;

    public CrashInterceptChain(Thread thread, Throwable throwable, List<Interceptor> interceptors, int index) {
        this.thread = thread;
        this.throwable = throwable;
        this.interceptors = interceptors;
        this.index = index - 1;
    }

    /**
     * Returns an empty map once the position is below zero; otherwise it runs that interceptor
     * with a new link one further down, so a chain built with index 1 runs interceptor 0 and then
     * stops.
     */
    public HashMap<String, String> proceed() {
        HashMap<String, String> result;
        if (index < 0) {
            result = new HashMap<>();
        } else {
            Interceptor interceptor = interceptors.get(index);
            Interceptor.Chain chain = new CrashInterceptChain(thread, throwable, interceptors, index);
            result = interceptor.intercept(chain);
        }
        return result;
    }

}

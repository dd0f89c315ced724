/*
 * Installs a process-wide uncaught-exception handler that passes each crash through a list of
 * interceptors before handing it to the handler that was installed earlier. The constructor saves
 * the previous default handler in a static field and then replaces it, and getInstance lazily
 * creates a shared instance. On a crash the most recently added interceptor runs first. It gets a
 * CrashInterceptChain whose proceed call runs the interceptor added before it, and so on down to
 * the first. DefaultInterceptor runs the rest of the chain and then passes the crash to the saved
 * handler.
 */
package app.crash2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CrashHandler {

    public static Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;
    public List<Interceptor> interceptors = new ArrayList<>();

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public CrashHandler() {
        Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Locks the same monitor as addInterceptor, so the list cannot change while a
                // crash is being dispatched, and crashes on two threads are handled one after the
                // other.
                synchronized (CrashHandler.this) {
                    if (e != null && !interceptors.isEmpty()) {
                        HashMap<String, String> result = null;
                        int index = interceptors.size() - 1;
                        try {
                            if (index < 0) {
                                result = new HashMap<>();
                            } else {
                                Interceptor interceptor = interceptors.get(index);
                                // The chain starts one below index, so with three interceptors the
                                // call order is 2, then 1 (through proceed), then 0.
                                Interceptor.Chain chain = new CrashInterceptChain(t, e, interceptors, index);
                                result = interceptor.intercept(chain);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            defaultHandler.uncaughtException(t, e);
                        }
                    } else {
                        defaultHandler.uncaughtException(t, e);
                    }
                }
            }
        };
        // Read before setDefaultUncaughtExceptionHandler below; in the other order the saved
        // handler would be this class's own handler, and the fallback would call back into it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler == null) {
            // With no previous handler, the fallback ends the process with killProcess and then
            // System.exit(1).
            defaultHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            };
        }
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public Interceptor createDefaultInterceptor() {
        return new DefaultInterceptor();
    }

    public static class DefaultInterceptor implements Interceptor {
        @Override
        public HashMap<String, String> intercept(Interceptor.Chain chain) {
            CrashInterceptChain crashChain = (CrashInterceptChain) chain;
            // Runs the earlier interceptors first, so the saved handler is called only after they
            // all return.
            HashMap<String, String> result = crashChain.proceed();
            defaultHandler.uncaughtException(crashChain.thread, crashChain.throwable);
            return result;
        }
    }

}

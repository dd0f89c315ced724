/*
 * Returns an empty set of view listeners for any input, so no view callbacks get registered
 * through it.
 */
package app.ads.core;

import java.util.Collections;
import java.util.Set;

public final class EmptyListenerModule extends ListenerModuleBase {
   public EmptyListenerModule(ListenerModuleHost host) {
      super(host);
   }

   @Override
   public final Set<TypedListener<ViewCallbacks>> emptyListeners(ListenerInput input) {
      return Collections.emptySet();
   }
}

/*
 * Attaches extra options to an incoming request, then hands it to the coordinator's pipeline and
 * returns the future the pipeline produces.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzdir;

/**
 * Applies extra interaction config to an ad response then routes it
 * through the ad pipeline.
 */
public final class AdResponseMapper implements FutureTransform {
    public final AdLoadCoordinator coordinator;
    public final zzdir options;

    public AdResponseMapper(AdLoadCoordinator coordinator, zzdir options) {
        this.coordinator = coordinator;
        this.options = options;
    }

    @Override
    public final StringFuture apply(Object input) {
        AdLoadCoordinator coordinator = this.coordinator;
        zzdir extraOptions = this.options;
        // The input must be a zzarj; any other type fails here with a ClassCastException.
        zzarj request = (zzarj) input;
        if (coordinator != null) {
            // The options are written onto the request before the pipeline runs, so each stage and
            // the matcher built below see them.
            request.k = extraOptions;
            AdPipeline pipeline = coordinator.pipeline;
            ResponseMatcher matcher = new ResponseMatcher(request);
            return pipeline.run(request, new StageLoader(pipeline.stageFactory), new PipelineCallback(pipeline), matcher);
        }
        throw null;
    }
}

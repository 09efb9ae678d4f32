/*
 * Bridges the base topics API to the platform TopicsManager obtained from the given context.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.content.Context;

/**
 * Adapter that delegates topics calls to {@link android.adservices.topics.TopicsManager}.
 */
public final class TopicsRequestAdapter extends TopicsApiBase {

    public TopicsRequestAdapter(Context context) {
        super(context.getSystemService(TopicsManager.class));
    }

    /**
     * Copies only the ads SDK name and the record-observation flag into the platform request.
     */
    @Override
    public GetTopicsRequest convertRequest$ads_adservices_release(TopicsRequest request) {
        return TopicsRequestBuilder.newBuilder()
                .setAdsSdkName(request.getAdsSdkName())
                .setShouldRecordObservation(request.shouldRecordObservation())
                .build();
    }
}

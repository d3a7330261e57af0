/*
 * Batches crash reports into one upload request. The list starts empty so callers can add to
 * getCrashes directly, and setCrashes replaces the whole list.
 */
package pro.userx.server.model.request;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.LinkedList;
import java.util.List;

import userx.JsonField;

public class UploadCrashRequest extends BaseApiRequest {

    @JsonField(name = "crashes")
    @Keep
    public List<SingleCrashRequest> crashes = new LinkedList<>();

    public UploadCrashRequest(Context context) {
        super(context);
    }

    @Keep
    public List<SingleCrashRequest> getCrashes() {
        return crashes;
    }

    @Keep
    public void setCrashes(List<SingleCrashRequest> crashes) {
        this.crashes = crashes;
    }
}

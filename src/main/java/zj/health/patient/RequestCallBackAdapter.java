/*
 * Base callback for the HTTP requests: a subclass turns the JSON answer into a result in parse,
 * and onSuccess forwards that result to onResult. The default onResult hands the result to the
 * target when the target is a BaseLoadingActivity and drops it otherwise. loadingStyle and
 * errorStyle supply the loading and error resources the request asks for.
 */
package zj.health.patient;

import android.app.Activity;
import android.os.Message;

import com.yaming.httpclient.RequestCallback;

import org.json.JSONObject;

import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

public abstract class RequestCallBackAdapter implements RequestCallback {
    protected final Activity activity;
    public final Object target;

    public RequestCallBackAdapter(Activity activity, Object target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public abstract Object parse(JSONObject json);

    // 默认把结果交给加载页面
    public void onResult(Object result) {
        if (target instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) target).onLoadFinish(result);
        }
    }

    public int loadingStyle() {
        return 0;
    }

    // 小于0时不提示错误
    public int errorStyle() {
        return 0;
    }

    @Override
    public final void onSuccess(Object output) {
        onResult(output);
    }

    @Override
    public void onError(Message msg) {
        if (errorStyle() >= 0 && msg.obj != null) {
            Toaster.show(activity, msg.obj.toString());
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public final int getLoadingResId() {
        return loadingStyle();
    }

    /**
     * The code is ignored, so every failure gets the same errorStyle value.
     */
    @Override
    public final int getErrorResId(int code) {
        return errorStyle();
    }
}

/*
 * Sets up RxHttp for the process with an OkHttp client that gives up after 10 seconds trying to
 * connect or 10 seconds waiting between reads.
 */
package get.voice.device.util;

import android.app.Application;

import get.voice.device.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * Relative request urls resolve against the base_url setting.
     */
    public static void init(Application context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, context.getString(R.string.base_url));
    }
}

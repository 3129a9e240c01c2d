// Stand-in for the RxHttp library's generated RxHttp class: form POST -> Gson-parsed Observable.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RxHttp {
    private static final Gson GSON = new Gson();
    private static volatile OkHttpClient client = new OkHttpClient();
    private static volatile String baseUrl = "";

    private final String url;
    private final Map<String, Object> form = new LinkedHashMap<>();

    private RxHttp(String url) { this.url = url; }

    public static void init(OkHttpClient okClient, String base) {
        client = okClient != null ? okClient : new OkHttpClient();
        baseUrl = base == null ? "" : base;
    }

    public static RxHttp postForm(String url) { return new RxHttp(url); }

    public RxHttp add(String key, Object value) {
        form.put(key, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> execute(type)).subscribeOn(Schedulers.io());
    }

    private <T> T execute(Class<T> type) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        form.forEach((k, v) -> body.add(k, String.valueOf(v)));
        Request request = new Request.Builder().url(resolve()).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + request.url());
            String text = response.body() == null ? "" : response.body().string();
            T result = GSON.fromJson(text, type);
            if (result == null) throw new IOException("empty body for " + request.url());
            return result;
        }
    }

    private HttpUrl resolve() throws IOException {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) return absolute;
        HttpUrl base = HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        if (resolved == null) throw new IOException("cannot resolve '" + url + "' against '" + baseUrl + "'");
        return resolved;
    }
}

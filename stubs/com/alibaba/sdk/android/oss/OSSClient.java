// Stand-in for Aliyun OSS's OSSClient (not served on Maven Central): lists a bucket and fetches its objects
// over plain HTTP, path style (GET endpoint/bucket/ answers the ListBucketResult XML, GET endpoint/bucket/key
// the object); request signing is not stood in. Callbacks run on a worker thread, as the SDK's do.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OSSClient implements OSS {

    private static final Pattern KEY = Pattern.compile("<Key>(.*?)</Key>", Pattern.DOTALL);

    private final String endpoint;

    public OSSClient(Context context, String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    @Override
    public void asyncListObjects(ListObjectsRequest request,
                                 OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        new Thread(() -> {
            try {
                byte[] body = get(endpoint + "/" + request.getBucketName() + "/", request.getBucketName());
                ListObjectsResult result = new ListObjectsResult();
                Matcher m = KEY.matcher(new String(body, StandardCharsets.UTF_8));
                while (m.find()) {
                    result.getObjectSummaries().add(new OSSObjectSummary(unescape(m.group(1))));
                }
                callback.onSuccess(request, result);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
            }
        }, "OSSClient").start();
    }

    @Override
    public void asyncGetObject(GetObjectRequest request,
                               OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        new Thread(() -> {
            try {
                String key = URLEncoder.encode(request.getObjectKey(), "UTF-8").replace("+", "%20");
                byte[] body = get(endpoint + "/" + request.getBucketName() + "/" + key, request.getBucketName());
                if (request.getProgressListener() != null) {
                    // Progress is reported once, after the whole body has been read. The SDK
                    // reports progress as the bytes arrive.
                    request.getProgressListener().onProgress(request, body.length, body.length);
                }
                // The whole object is held in memory and handed over as a byte stream. The SDK's
                // result streams the content from the connection.
                callback.onSuccess(request, new GetObjectResult(body.length, new ByteArrayInputStream(body)));
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
            }
        }, "OSSClient").start();
    }

    private static byte[] get(String url, String bucket) throws IOException, ServiceException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            if (code >= 400) {
                // In this stub the error code is the HTTP status, the request id is empty and the
                // host id is the bucket name. The SDK reads code, request id and host id from the
                // XML error body.
                throw new ServiceException(String.valueOf(code), "", bucket,
                        new String(body, StandardCharsets.UTF_8));
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String unescape(String xml) {
        return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}

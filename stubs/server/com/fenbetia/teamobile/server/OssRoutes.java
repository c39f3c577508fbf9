package com.fenbetia.teamobile.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The Aliyun OSS side: the STS token the SDK's OSSAuthCredentialsProvider fetches, the unique
 * object keys ("{day}/{name}"), and the bucket's objects: with the endpoint http://localhost:port
 * the SDK 2.9.5 takes localhost as the bucket's own domain and puts and gets /{key}; objects are
 * kept as stored files under their name, also at /files/{name}.
 */
public class OssRoutes implements Routes {

    /**
     * Access key id to secret of the STS credentials handed out.
     */
    private final Map<String, String> credentials = new HashMap<>();

    @Override
    public void register(Router r, Store s) {
        r.get("/OSS/getAppTokenPolicy", req -> {
            String keyId = "STS." + Store.newId();
            credentials.put(keyId, Store.newId());
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("StatusCode", 200);
            token.put("AccessKeyId", keyId);
            token.put("AccessKeySecret", credentials.get(keyId));
            token.put("SecurityToken", Store.newId());
            token.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            return token;
        });

        // extraInfo is the file's suffix (".zip", ".jpg", ...); keys lie in a folder of the day.
        r.get("/system/getUniqueKey", req -> {
            req.user();
            return Reply.success(Store.now().substring(0, 10).replace("-", "") + "/" + Store.newId() + req.param("extraInfo", ""));
        });

        r.put("/{day}/{name}", req -> {
            String auth = req.header("Authorization");
            // Only the access key id, the part between "OSS " and the last colon, is checked
            // against those issued here; the signature after the colon, the security token and the
            // expiration are never checked, whereas OSS rejects a wrong signature with
            // SignatureDoesNotMatch and an expired STS token.
            String keyId = auth == null || !auth.startsWith("OSS ") ? null : auth.substring(4, auth.lastIndexOf(':'));
            if (!credentials.containsKey(keyId)) {
                return Reply.bytes("application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes("UTF-8"))
                        .status(403);
            }
            s.putFile(req.pathParam("name"), req.header("Content-Type"), req.body());
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(req.body())));
            return Reply.bytes("application/xml", new byte[0])
                    .header("ETag", "\"" + md5 + "\"")
                    .header("x-oss-request-id", Store.newId());
        });

        r.get("/{day}/{name}", req -> {
            Store.StoredFile file = s.file(req.pathParam("name"));
            return file == null ? null : Reply.bytes(file.contentType, file.bytes).header("x-oss-request-id", Store.newId());
        });
    }
}

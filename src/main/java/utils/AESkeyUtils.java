/*
 * Obtains the server's RSA public key, creates a fresh 128-bit AES key and sends that key back to
 * the server encrypted under the RSA key, reporting progress through GetKeyListner. getPublicKey
 * starts the exchange: it stores a new session id, fetches the public key, builds and encrypts the
 * key request, and hands it to sendPrivateKey, whose successful POST triggers onSuccess. Shared
 * state lives outside the class: the session id and AES key in preferences, and the public key and
 * finished RequestMessage in static TApplication fields.
 */
package utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.ixreren.worker.TApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.whty.interfaces.entity.RequestMessage;
import com.whty.interfaces.exception.InterfaceException;
import com.whty.interfaces.parser.JsonParser;
import com.whty.interfaces.util.EncryptUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import nohttp.CallServer;
import nohttp.CustomHttpListener;
import nohttp.CustomHttpListener2;
import nohttp.HttpHeader;
import nohttp.HttpRequest;

import org.json.JSONObject;

import share.Const;

/**
 * 获取秘钥 并发送秘钥
 *
 */
public class AESkeyUtils extends ContextWrapper{
	/**
	 * Serializes the outgoing request. HTML escaping is off so characters such as the '=' of
	 * base64 padding are written as-is rather than as unicode escapes, nulls are kept as JSON
	 * null, and Date fields such as the header time use this pattern.
	 */
	public Gson gson = new GsonBuilder().disableHtmlEscaping()
			.serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	public interface GetKeyListner{
		public void onStart();
		public void onError(String e);
		public void onSuccess();
	}
	/**
	 * May be null; every callback site checks it first, so the exchange runs without notifications
	 * when no listener is set.
	 */
	private GetKeyListner li;
	private String SESSIONID;
	Context context;
	public AESkeyUtils(Context base,GetKeyListner li) {
		super(base);
		context = base;
		this.li = li;
	}
	public void setGetKeyListner(GetKeyListner li){
		this.li = li;
	}

	/**
	 * 获取公钥
	 */
	public void getPublicKey(final boolean isException){
		// Each call, including the retry, makes a new session id and writes it to preferences
		// before any request, because the key request header later reads it back from there.
		SESSIONID = UUID.randomUUID().toString();
		Logger.i("lucifer+++++++","sessionId-->"+SESSIONID);
		PreferencesUtils.putString(context,"sessionId", SESSIONID);
		if (li!=null){
			li.onStart();
		}
		Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "auth/getPublicKey.do",
				Const.GET);
		CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener2(context, true) {
			@Override
			public void doWork(String data, boolean isOne) {
				try {
					// When isOne is false the response is not parsed; the whole exchange restarts
					// with a new session id and isException set to false.
					if (!isOne) {
						getPublicKey(false);
					} else {
						JSONObject o = new JSONObject(data);
						String enCodeData = o.optString("data");
					    byte[] aesKey = EncryptUtils.base64Decode(enCodeData);
			
						// The decoded bytes must be an X.509 SubjectPublicKeyInfo. Any other form
						// makes generatePublic throw, which the outer catch reports to the listener.
						X509EncodedKeySpec keySpec = new X509EncodedKeySpec(aesKey);
			
						KeyFactory keyFactory = KeyFactory.getInstance("RSA");
						PublicKey publicKey = keyFactory.generatePublic(keySpec);

	         			// The key is kept in a static application field, which the encryption step
	         			// below reads.
	         			TApplication.PUBLICKEY = (RSAPublicKey) publicKey;
						Logger.i("lucifer+++++","Publickey---->"+ TApplication.PUBLICKEY);
						SecretKey aesKey1;
						try {
							KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
							// A 128-bit key means getEncoded below yields 16 bytes.
							keyGenerator.init(128);
							aesKey1 = keyGenerator.generateKey();
						} catch (Exception keyException) {
							throw new InterfaceException("AES密钥生成失败 - " + keyException.getMessage(),
									keyException);
						}
						Logger.i("lucifer+++++","加密的key---->"+aesKey1);
						// The key is saved before the server has accepted it, so a failure in any
						// later step still leaves this new key stored.
						PreferencesUtils.saveObject(context,"AES_KEY",aesKey1);

						byte[] encodedKey = aesKey1.getEncoded();
						// encode with base64
						String base64Key = EncryptUtils.base64Encode(encodedKey);
						HashMap<String, String> keyMap = new HashMap<String, String>();
						keyMap.put("key", base64Key);
						HttpRequest request = new HttpRequest();
						HttpHeader header = RequesterUtil.getInstance().getHttpHeader();
						
						// Reads back the id stored at the start of getPublicKey, tying this
						// request to the same session as the public key fetch.
						header.setSessionId(PreferencesUtils.getString(context, "sessionId"));
						header.setTime(new Date());

						request.setHead(header);
						request.setBody(keyMap);
						String requestJson;
						try {
							JsonParser parser = new JsonParser() {
								@Override
								public String toJson(Object object) {
									return gson.toJson(object);
								}

								@Override
								public <T> T fromJson(String json,
													  Class<T> classOfType) {
									return gson.fromJson(json, classOfType);
								}
							};
							requestJson = parser.toJson(request);
						} catch (Exception paramException) {
							throw new InterfaceException("参数出错 - " + paramException.getMessage(), paramException);
						}
						// encode with publickey
						String providerName;
						String transformation;
						try {
							// The returned map's message entry replaces the plain JSON with its
							// encrypted form; providerName and transformation are later sent as
							// headers by sendPrivateKey.
							Map<String, String> message = EncryptUtils.encodeByPublicKey(
									TApplication.PUBLICKEY, requestJson);
							requestJson = message.get("message");
							providerName = message.get("providerName");
							transformation = message.get("transformation");
						} catch (Exception encodeException) {
							throw new InterfaceException("请求参数处理出错 - " + encodeException.getMessage(), encodeException);
						}
						TApplication.message1 = new RequestMessage();
						TApplication.message1.setNeedReloadKey(true);
						TApplication.message1.setAesKey(base64Key);
						TApplication.message1.setProviderName(providerName);
						TApplication.message1.setTransformation(transformation);
						TApplication.message1.setContent(requestJson); //加密好的请求内容,可以通过 POST 将 content 直接发送到服务器。
						sendPrivateKey(TApplication.message1,isException);
					}
				} catch (Exception e) {
					// Failures here are printed and reported to the listener through onError.
					e.printStackTrace();
					if (li!=null){
						li.onError(e.toString());
					}
				}
			}
		}, false, false);
	}

	/**
	 * Posts the encrypted content as the JSON body, with the provider name and transformation from
	 * the encryption step as headers; onSuccess is called only when a response reaches doWork.
	 */
	private void sendPrivateKey(RequestMessage request, boolean isException){
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"auth/setPrivateKey.do", Const.POST);
		mRequest.addHeader("provider_Name",request.getProviderName());
		mRequest.addHeader("transformation",request.getTransformation());
		mRequest.setDefineRequestBodyForJson(request.getContent());
		CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener(context,true,ResultM.class) {
			@Override
			public void doKeyError() {

			}
			@Override
			public void doWork(Object data,boolean isOne) {
				if (li!=null){
					li.onSuccess();
				}
			}

		}, false, false);
	}

}

package com.example.asus.gbzhitong;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Singleton over one private preferences file. Every String value is stored XOR-encoded through
 * putString and decoded through getString. Ints, floats, longs and booleans are stored as they
 * are.
 */
@SuppressWarnings({ "unused", "unchecked" })
public class HCFPreference {

	private final String PREFERENCES = "szhcf_preferences";
	private final String PREFERENCE_TOKEN = "token";
	private final String PREFERENCE_TOKEN_TIME = "tokenTime";
	private final String PREFERENCE_KEY_PUB = "keypub";
	private final String PREFERENCE_AES_KEY = "keyaes";
	private final String PREFERENCE_AES_IV = "keyIV";
	private final String PREFERENCE_USER_NUMBER = "usernumber";
	private final String PREFERENCE_IS_LOGIN = "login";
	private final String PREFERENCE_USER_ID = "userId";
	private final String PREFERENCE_VENDOR_ID = "vendorId";
	private final String PREFERENCE_USER_NAME = "userName";
	private final String PREFERENCE_VENDOR_NAME = "head";
	private final String PREFERENCE_AES_KEY_STATUE = "isHadkey";
	private final String PREFERENCE_IS_VENDOR = "isVendor";
	private final String PREFERENCE_SECOND_CHECK = "second_check";
	private final String PREFERENCE_LANUGAGE = "lanugage";
	private final String PREFERENCE_START = "start";
	private final String PREFERENCE_LONGTIUDE = "longitude";
	private final String PREFERENCE_LATITUDE = "latitude";
	// Changing this constant makes every String already on disk decode into different characters,
	// so existing installs would read back wrong tokens and keys.
	private final int KEY = 0xd7311;
	
	private final String PREFERENCE_OWNER ="owner";

	private final String PREFERENCE_WUYENAME = "wuyename";
	private final String PREFERENCE_WUYEADDRESS = "owner_address";
	private String mToken = "";
	private String mTokenTime = "";
	private String mPassword = "";
	private String mSecondCheck = "";

	private String mOwner = "";
	
	private final String PREFERENCE_OPENNUMBER = "open_number";
	private final String PREFERENCE_USER_JIFEN = "jifen";
	private final String PREFERENCE_USER_TOKEN = "usertoke";
	private final String PREFERENCE_USER_CARD = "user_card";
	

	// The holder class is initialized by the JVM on the first getInstance call, so the instance is
	// created once without explicit locking.
	private static class SingleTonHolder {
		private static final HCFPreference INSTANCE = new HCFPreference();
	}

	private HCFPreference() {
	}

	public static HCFPreference getInstance() {
		return SingleTonHolder.INSTANCE;
	}

	// This only looks the file up. Each accessor fetches the SharedPreferences again from the
	// Context it is given.
	public void init(Context context) {
		getSharedPreferences(context);
	}

	// Removes every key in the file, including login flag, tokens and AES key and IV, and writes
	// synchronously.
	public void clear(Context context) {
		getEditor(context).clear().commit();
	}

	public void clearCache() {

	}

	public void setSecondCheck(Context context, String password) {
		mSecondCheck = password;
		putString(context, PREFERENCE_SECOND_CHECK, password);
	}

	public String getSecondCheck(Context context) {
		return getString(context, PREFERENCE_SECOND_CHECK, "0");
	}
	
	// Getters read back from preferences each call, not from mToken or the other cached fields.
	public void setToken2(Context context, String token) {
		mToken = token;
		putString(context, PREFERENCE_USER_TOKEN, token);
	}

	public String getToken2(Context context) {
		return getString(context, PREFERENCE_USER_TOKEN, "0");
	}

	public void setToken(Context context, String token) {
		mToken = token;
		putString(context, PREFERENCE_TOKEN, token);
	}

	public String getToken(Context context) {
		return getString(context, PREFERENCE_TOKEN, "0");
	}
	public void setOwner(Context context, String token) {
		mOwner = token;
		putString(context, PREFERENCE_OWNER, token);
	}

	public String getOwner(Context context) {
		return getString(context, PREFERENCE_OWNER, "0");
	}
	public void setTokenTime(Context context, String time) {

		mTokenTime = time;
		putString(context, PREFERENCE_TOKEN_TIME, time);
	}

	public String getTokenTime(Context context) {
		return getString(context, PREFERENCE_TOKEN_TIME, "0");
	}

	public void setKeyPub(Context context, String keypub) {

		putString(context, PREFERENCE_KEY_PUB, keypub);
	}

	private final String PREFERENCE_ADDRESS = "adressName";

	/**
	 * 设置保存收货人
	 * 
	 * @param context
	 * @param nickname
	 */
	public void setAddressName(Context context, String nickname) {

		putString(context, PREFERENCE_ADDRESS, nickname);
	}

	/**
	 * 获取保存收货人
	 * 
	 * @param context
	 */
	public String getAddressName(Context context) {

		String options = getString(context, PREFERENCE_ADDRESS, "");

		return options;
	}

	private final String PREFERENCE_ADDRESS_PHONE = "adressPhone";

	/**
	 * 设置保存收货人phone
	 * 
	 * @param context
	 * @param nickname
	 */
	public void setAddressPhone(Context context, String nickname) {

		putString(context, PREFERENCE_ADDRESS_PHONE, nickname);
	}

	/**
	 * 获取保存收货人phone
	 * 
	 * @param context
	 */
	public String getAddressPhone(Context context) {

		String options = getString(context, PREFERENCE_ADDRESS_PHONE, "");

		return options;
	}

	private final String PREFERENCE_ADDRESS_DETAIL = "address";

	/**
	 * 设置保存收货地址
	 * 
	 * @param context
	 * @param nickname
	 */
	public void setAddress(Context context, String nickname) {

		putString(context, PREFERENCE_ADDRESS_DETAIL, nickname);
	}

	/**
	 * 获取保存收货人地址
	 * 
	 * @param context
	 */
	public String getAddress(Context context) {

		String options = getString(context, PREFERENCE_ADDRESS_DETAIL, "");

		return options;
	}

	public String getKeyPub(Context context) {
		return getString(context, PREFERENCE_KEY_PUB, "1");
	}

	public void setKeyAes(Context context, String keyaes) {
		putString(context, PREFERENCE_AES_KEY, keyaes);
	}

	/**
	 * 获取保存用户ID
	 * 
	 * @param context
	 */
	public String getUserId(Context context) {

		String options = getString(context, PREFERENCE_USER_ID, "");

		return options;
	}

	/**
	 * 保存用户ID
	 * 
	 * @param context
	 * @param id
	 */
	public void setUserId(Context context, String id) {

		putString(context, PREFERENCE_USER_ID, id);
	}
	
	public String getVendorId(Context context) {

		String options = getString(context, PREFERENCE_VENDOR_ID, "");

		return options;
	}

	/**
	 * 保存商户ID
	 * 
	 * @param context
	 * @param id
	 */
	public void setVendorId(Context context, String id) {

		putString(context, PREFERENCE_VENDOR_ID, id);
	}

	/**
	 * 获取保存界面文字大小
	 * 
	 * @param context
	 */
	public String getFontSize(Context context) {

		// Font size shares the PREFERENCE_USER_NAME key, so anything else written under that key
		// is read back here as the font size.
		String options = getString(context, PREFERENCE_USER_NAME,
				"1.0f");

		return options;
	}

	/**
	 * 保存界面文字大小
	 * 
	 * @param context
	 * @param id
	 */
	public void setFontSize(Context context, String id) {

		putString(context, PREFERENCE_USER_NAME, id);
	}

	/**
	 * 获取保存用户头像隐私
	 * 
	 * @param context
	 */
	public String getUSERHEAD(Context context) {

		// Stored under PREFERENCE_VENDOR_NAME, so it shares that slot with any other writer of
		// that key.
		String options = getString(context, PREFERENCE_VENDOR_NAME, "");

		return options;
	}

	/**
	 * 保存用户头像隐私
	 * 
	 * @param context
	 * @param nickname
	 */
	public void setUSERHEAD(Context context, String nickname) {

		putString(context, PREFERENCE_VENDOR_NAME, nickname);
	}

	public String getKeyAes(Context context) {
		return getString(context, PREFERENCE_AES_KEY, "");
	}

	public void setIV(Context context, String keyaes) {
		// Key and IV are separate commits, so a failure between them can leave a new key paired
		// with an old IV.
		putString(context, PREFERENCE_AES_IV, keyaes);
	}

	public String getIV(Context context) {
		return getString(context, PREFERENCE_AES_IV, "");
	}

	public void setJifen(Context context, String jifen) {
		putString(context, PREFERENCE_USER_JIFEN, jifen);
	}

	public String getJifen(Context context) {
		return getString(context, PREFERENCE_USER_JIFEN, "");
	}

	public void setUserNumber(Context context, String false_number) {
		putString(context, PREFERENCE_USER_NUMBER, false_number);
	}

	public String getUserNumber(Context context) {
		return getString(context, PREFERENCE_USER_NUMBER, "");
	}

	public void setLongtiude(Context context, String value) {
		putString(context, PREFERENCE_LONGTIUDE, value);
	}

	public String getLongtiude(Context context) {
		return getString(context, PREFERENCE_LONGTIUDE, "");
	}

	public void setLatitude(Context context, String value) {
		putString(context, PREFERENCE_LATITUDE, value);
	}

	public String getLatitude(Context context) {
		return getString(context, PREFERENCE_LATITUDE, "");
	}

	public void setIsLogin(Context context, boolean value) {
		putBoolean(context, PREFERENCE_IS_LOGIN, value);
	}

	public boolean getIsLogin(Context context) {
		return getBoolean(context, PREFERENCE_IS_LOGIN, false);
	}

	public void setIsVendor(Context context, boolean value) {
		putBoolean(context, PREFERENCE_IS_VENDOR, value);
	}

	public boolean getIsVendor(Context context) {
		return getBoolean(context, PREFERENCE_IS_VENDOR, false);
	}

	public void setIsFirst(Context context, boolean value) {
		putBoolean(context, PREFERENCE_START, value);
	}

	public boolean getIsFirst(Context context) {
		return getBoolean(context, PREFERENCE_START, false);
	}

	public void setIsKeyStatue(Context context, boolean value) {
		putBoolean(context, PREFERENCE_AES_KEY_STATUE, value);
	}

	public void setWUYENAME(Context context, String nickname) {

		putString(context, PREFERENCE_WUYENAME, nickname);
	}

	public String getWUYENAME(Context context) {

		// This default is returned as it is and is not decoded, because it never went through
		// encodeStr.
		String options = getString(context, PREFERENCE_WUYENAME, "设置昵称");

		return options;
	}

	public void setUserCard(Context context, String card) {
		putString(context, PREFERENCE_USER_CARD, card);
	}

	public void setWUYEADDRESS(Context context, String address) {

		putString(context, PREFERENCE_WUYEADDRESS, address);
	}

	public String getWUYEADDRESS(Context context) {

		String options = getString(context, PREFERENCE_WUYEADDRESS, "示例花园");

		return options;
	}

	public String getOPENNUBMER(Context context) {
		return getString(context, PREFERENCE_OPENNUMBER, "0");
	}

	public void setOPENNUBMER(Context context, String value) {
		putString(context, PREFERENCE_OPENNUMBER, value);
	}

	private SharedPreferences getSharedPreferences(Context context) {
		// MODE_PRIVATE limits the file to this app's user id.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Returns a <code>SharedPreferences.Editor</code> for writing back values
	 * to preferences
	 * 
	 * @return <code>SharedPreferences.Editor</code>
	 */
	public SharedPreferences.Editor getEditor(Context context) {
		return getSharedPreferences(context).edit();
	}

	/**
	 * Saves a string to preferences.
	 * 
	 * @param key
	 *            The key for the value to be saved
	 * @param value
	 *            The string to be saved
	 * @return true if the new value was successfully written to persistent
	 *         storage.
	 */
	public boolean putString(Context context, String key, String value) {

		// A null or empty value is stored as "", so the key then exists and getString returns ""
		// instead of its default. commit() blocks the calling thread and returns false if the
		// write fails.
		return getEditor(context).putString(key, encodeStr(value)).commit();
	}

	/**
	 * Saves a int to preferences.
	 * 
	 * @param key
	 *            The key for the value to be saved
	 * @param value
	 *            The int to be saved
	 * @return true if the new value was successfully written to persistent
	 *         storage.
	 */
	public boolean putInt(Context context, String key, int value) {
		// Non-String values skip encoding, so reading a key with a different typed getter than the
		// one used to write it fails or decodes wrongly.
		return getEditor(context).putInt(key, value).commit();
	}

	/**
	 * Saves a boolean to preferences.
	 * 
	 * @param key
	 *            The key for the value to be saved
	 * @param value
	 *            The boolean to be saved
	 * @return true if the new value was successfully written to persistent
	 *         storage.
	 */
	public boolean putBoolean(Context context, String key, boolean value) {
		return getEditor(context).putBoolean(key, value).commit();
	}

	/**
	 * Saves a float to preferences.
	 * 
	 * @param key
	 *            The key for the value to be saved
	 * @param value
	 *            The float to be saved
	 * @return true if the new value was successfully written to persistent
	 *         storage.
	 */
	public boolean putFloat(Context context, String key, float value) {
		return getEditor(context).putFloat(key, value).commit();
	}

	/**
	 * Saves a long to preferences.
	 * 
	 * @param key
	 *            The key for the value to be saved
	 * @param value
	 *            The long to be saved
	 * @return true if the new value was successfully written to persistent
	 *         storage.
	 */
	public boolean putLong(Context context, String key, long value) {
		return getEditor(context).putLong(key, value).commit();
	}

	/**
	 * Retrieves a String from preferences.
	 * 
	 * @param key
	 *            The key for the value to be retrieved
	 * @param defValue
	 *            Default value if there is no preference for the given key
	 * @return The preference value if it exists, or defValue. Throws
	 *         <code>ClassCastException</code> if there is a preference with this
	 *         name that is not a String.
	 */
	public String getString(Context context, String key, String defValue) {
		SharedPreferences preferences = getSharedPreferences(context);
		// The default is returned only when the key is absent. A present key is always decoded, so
		// defaults must be given in plain text.
		if (preferences.contains(key)) {
			// Throws ClassCastException if the key holds a non-String value.
			return decodeStr(preferences.getString(key, defValue));
		} else {
			return defValue;
		}
	}

	/**
	 * Retrieves a int from preferences.
	 * 
	 * @param key
	 *            The key for the value to be retrieved
	 * @param defValue
	 *            Default value if there is no preference for the given key
	 * @return The preference value if it exists, or defValue. Throws
	 *         <code>ClassCastException</code> if there is a preference with this
	 *         name that is not a int.
	 */
	public int getInt(Context context, String key, int defValue) {
		return getSharedPreferences(context).getInt(key, defValue);
	}

	/**
	 * Retrieves a boolean from preferences.
	 * 
	 * @param key
	 *            The key for the value to be retrieved
	 * @param defValue
	 *            Default value if there is no preference for the given key
	 * @return The preference value if it exists, or defValue. Throws
	 *         <code>ClassCastException</code> if there is a preference with this
	 *         name that is not a boolean.
	 */
	public boolean getBoolean(Context context, String key, boolean defValue) {
		return getSharedPreferences(context).getBoolean(key, defValue);
	}

	/**
	 * Retrieves a float from preferences.
	 * 
	 * @param key
	 *            The key for the value to be retrieved
	 * @param defValue
	 *            Default value if there is no preference for the given key
	 * @return The preference value if it exists, or defValue. Throws
	 *         <code>ClassCastException</code> if there is a preference with this
	 *         name that is not a float.
	 */
	public float getFloat(Context context, String key, float defValue) {
		return getSharedPreferences(context).getFloat(key, defValue);
	}

	/**
	 * Retrieves a long from preferences.
	 * 
	 * @param key
	 *            The key for the value to be retrieved
	 * @param defValue
	 *            Default value if there is no preference for the given key
	 * @return The preference value if it exists, or defValue. Throws
	 *         <code>ClassCastException</code> if there is a preference with this
	 *         name that is not a long.
	 */
	public long getLong(Context context, String key, long defValue) {
		return getSharedPreferences(context).getLong(key, defValue);
	}

	// Decoding and encoding are the same operation, because XOR with the same constant twice
	// restores each char: (c ^ K) ^ K == c.
	private String decodeStr(String content) {
		return encryptDecrypt(content);
	}

	private String encodeStr(String content) {
		return encryptDecrypt(content);
	}

	/**
	 * 对字符串逐字符异或，加密与解密为同一操作
	 */
	private String encryptDecrypt(String inputStr) {

		StringBuffer encryStr = new StringBuffer();

		// Null and empty input both give "", so a stored null can never be told apart from a
		// stored empty string.
		if (TextUtils.isEmpty(inputStr)) {
			return encryStr.toString();
		}

		for (int i = 0; i < inputStr.length(); i++) {
			// The int result is cast to char, so only its low 16 bits are kept. Each output char
			// depends only on the input char at the same index, so the length is preserved.
			encryStr.append((char) (inputStr.charAt(i) ^ KEY));
		}

		return encryStr.toString();
	}

}

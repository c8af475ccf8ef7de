/*
 * Holds real-name verification data and writes it into JSON. parseIdCard normalizes an identity
 * card number and slices out the region code, birth date and gender digit. decryptIdCard replaces
 * idCard with the value resolved through ValueResolver using the OrionConfig key. setIdentityTime
 * validates the timestamp before storing it. toJson writes all five values under the short keys
 * idr, idb and ida.
 */
package com.lanrelor.orion.hx.identity;

import com.lanrelor.orion.hx.codec.ValueResolver;
import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.orion.hx.json.JsonBuilder;
import com.lanrelor.orion.hx.types.EncodingType;
import com.lanrelor.orion.hx.types.ValueType;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.utils.IdCardHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.TimeHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证数据
 */
public class IdentityInfo extends JsonBuilder {

    /**
     * idCard, 身份证号
     */
    private String idCard;
    
    /**
     * idr, RegionCode
     */
    private String regionCode;
    
    /**
     * idb, 出生日期
     */
    private String birthDate;
    
    /**
     * ida, 性别, 0女 1男
     */
    private String genderFlag;
    
    /**
     * 实名认证时间
     */
    private long identityTime;
    
    /**
     * 校验实名认证时间
     * @throws AdInitException 
     */
    public static void validateIdentityTime(long identityTime) throws AdInitException {
        // Whether a time counts as valid is decided entirely by TimeHelper.isValidTime. The
        // exception message includes the rejected value.
        if (!TimeHelper.isValidTime(identityTime)) {
            throw new AdInitException(String.format(Locale.getDefault(),
                    "[can't use invalid identityTime: %s]",
                    identityTime));   
        }
    }
    
    /**
     * 解密身份证号
     */
    public IdentityInfo decryptIdCard() {
        // Overwrites idCard in place and casts the resolved value to String.
        idCard = (String) ValueResolver.resolve(idCard,
                ValueType.String, OrionConfig.getMsk(), EncodingType.Base64String);
        return this;
    }
    
    /**
     * 设置实名认证完成时间
     * 
     * @throws AdInitException 
     */
    public IdentityInfo setIdentityTime(long identityTime) throws AdInitException {
        // Validation runs before the assignment, so a rejected time leaves the previous
        // identityTime unchanged.
        validateIdentityTime(identityTime);
        this.identityTime = identityTime;
        return this;
    }
    
    /**
     * 解析身份证号中的地区、出生日期和性别
     * 
     * @throws AdInitException
     */
    public IdentityInfo parseIdCard(String inputIdCard) throws AdInitException {
        idCard = IdCardHelper.normalize(inputIdCard);
        // The normalized number must have at least 17 characters. Characters 0–5 give the region
        // code and 6–13 the eight-digit birth date, so "110101199001011234" gives region "110101"
        // and birth date "19900101".
        regionCode = idCard.substring(0, 6);
        birthDate = idCard.substring(6, 14);
        // 奇数是男,偶数是女
        genderFlag = String.valueOf(idCard.charAt(16) % 2 == 0 ? 0 : 1);
        return this;
    }
    
    @Override
    public JSONObject toJson(JSONObject... payloads) {
        JSONObject outputModel = null;
        if (payloads != null && payloads.length > 0) {
            outputModel = payloads[0];
        }
        // A non-empty object passed in is filled and returned, so the caller's object is changed.
        // A null or empty one is replaced by a new object.
        if (null == outputModel || outputModel.length() == 0) {
            outputModel = new JSONObject();
        }
        try {
            outputModel.put("identityTime", identityTime);
            outputModel.put("idCard", idCard);
            outputModel.put("idr", regionCode);
            outputModel.put("idb", birthDate);
            outputModel.put("ida", genderFlag);
            return outputModel;
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // On failure the caller gets a new empty object, but keys already written into a
            // passed-in object stay there.
            return new JSONObject();
        }
    }
}

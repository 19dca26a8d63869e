/*
 * Carries a gift (id, name, cover and price, all strings) as custom Rong message content in two
 * forms: JSON bytes made by encode and read back by the byte[] constructor, and a Parcel written
 * by writeToParcel and read back by the Parcel constructor through CREATOR. A field left null is
 * dropped by encode, since org.json removes a key put with a null value, and the byte[]
 * constructor's has() checks then leave it null again, so the JSON round trip keeps nulls.
 */
package com.alnolor.shangmen.rong;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@MessageTag(value = "app:gift", flag = 3)
public class GiftMessage extends MessageContent {
    private String giftId;
    private String name;
    private String cover;
    private String price;

    /**
     * 必须要提供无参数的构造方法
     */
    public GiftMessage() {
    }

    /**
     * Reads the four fields in the same order writeToParcel writes them; changing either order
     * alone swaps values between fields.
     */
    public GiftMessage(Parcel in) {
        giftId = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        cover = ParcelUtils.readFromParcel(in);
        price = ParcelUtils.readFromParcel(in);
    }

    public GiftMessage(byte[] data) {

        String jsonStr = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            jsonStr = new String(data, StandardCharsets.UTF_8);
        }

        try {

            // A payload that is not a JSON object throws here and ends in the catch, leaving all
            // four fields null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Keys are read only when present, so a missing key leaves its field null instead of
            // the empty string optString would return for it.
            if (jsonObj.has("giftId"))
                setId(jsonObj.optString("giftId"));

            if (jsonObj.has("name"))
                setName(jsonObj.optString("name"));

            if (jsonObj.has("cover"))
                setCover(jsonObj.optString("cover"));

            if (jsonObj.has("price"))
                setPrice(jsonObj.optString("price"));

        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }


    }

    public String getId() {
        return giftId;
    }

    public void setId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // Putting a null value removes the key, so a message with no price encodes as JSON
            // without a "price" entry.
            jsonObj.put("giftId", getId());
            jsonObj.put("name", getName());
            jsonObj.put("cover", getCover());
            jsonObj.put("price", getPrice());

        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 is supported on every Java platform, so the catch and the null return below
            // are not expected to run.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承类名通过模板参数传入。
     * 为了能够实现模板参数的传入，这里定义Creator嵌入接口,内含两个工厂方法。
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {

        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };


    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的Parcel中。
     *
     * @param dest  对象被写入的Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, price);
    }

}

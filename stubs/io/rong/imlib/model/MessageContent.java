// Stand-in for the Rong IM lib's MessageContent: base of every message body, encoded to bytes.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}

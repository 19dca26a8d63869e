// Stand-in for the Rong IM kit's ProviderTag: names the message class a MessageProvider draws.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * The kit's ProviderTag also carries layout options.
     */
    Class<? extends MessageContent> messageContent();
}

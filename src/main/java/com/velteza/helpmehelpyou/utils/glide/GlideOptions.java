package com.velteza.helpmehelpyou.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that GlideRequests keeps (Glide's generated API names its options class so).
 * The app adds no options of its own, so it is RequestOptions as it is.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}

/*
 * Subclasses the Getui SDK's PushService without adding anything, so every behavior is inherited.
 */
package com.velteza.helpmehelpyou.service;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {

}

// Stand-in for VK push core (com.vk.push), which can't be had here: a push message and the payloads
// a shown notification carries.
package com.vk.push.common.messaging

class RemoteMessage(val messageId: String)

class NotificationPayload

class NotificationAnalyticsPayload

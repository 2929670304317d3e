/*
 * Holds one account's settings as a single record, mixing flags, strings and numbers with nested
 * setting objects and lists. Every property is nullable, so callers must handle each one being
 * absent. Properties declared var can be changed in place, while val ones are fixed once built.
 * Properties typed Number may hold any numeric subtype, so readers convert them, for example with
 * toLong().
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SettingsResponse(
    val accountPlan: String?,
    var autoAccept: Boolean?,
    var autoDispatch: AutoDispatch?,
    val billingAddress: BillingAddress?,
    val brandedPremiumInfo: BrandedPremiumInfo?,
    val businessHour: BusinessHour?,
    val businessType: BusinessType?,
    var checkDistance: Boolean?,
    val companyLogo: String?,
    var companyName: String?,
    val customSms: ArrayList<CustomSms>?,
    var deliveryOnlyMaxtimeInSeconds: Number?,
    val driverPay: DriverPay?,
    val hideThirdPartyTrackingLink: Boolean?,
    val location: Location?,
    val mapSettings: MapSettings?,
    var orderAcceptanceTimeOutInSeconds: Number?,
    val orderNotificationSound: Boolean?,
    val paidFeature: PaidFeature?,
    val paidFormEnabled: Boolean?,
    val paidFormPayment: PaidFormPayment?,
    val pickupOrder: Boolean?,
    var podEnabled: Boolean?,
    val routing: Routing?,
    var scheduledDelivery: Boolean?,
    var scheduleOrderLeadTimeInSeconds: Number?,
    val smsEmailNotification: SmsEmailNotification?,
    val smsSendingTime: SmsSendingTime?,
    val thirdPartyDelivery: ArrayList<ThirdPartyDelivery>?,
    val thirdPartyEnabled: Boolean?,
    val timeZoneOffsetInMinutes: Number?,
    var discloseDriverNumber: Boolean?,
    var idScanRequired: Boolean?,
    var showOrderPricing: Boolean?,
    var enforcedPickupItemsCheck: Boolean?,
    var signatureEnabled: Boolean?,
    var podOrSignatureEnabled: Boolean?,
    var showDriverPayment: Boolean?,
    var deliveryMode: String?,
    var hideCustomerInfo: Boolean?,
    var showRouteOptimization: Boolean?
)

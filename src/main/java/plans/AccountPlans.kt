package plans

/** Account plan names as the server reports them (the "accountPlan" preference). */
object AccountPlans {
    /**
     * Plans that unlock premium features. The app's code names no such plan, so none is listed and
     * every account gets the upgrade prompt.
     */
    @JvmField
    val PREMIUM_PLANS: List<String> = emptyList()

    /** Every plan the app knows by name. */
    @JvmField
    val plans: List<String> = listOf("STARTER") + PREMIUM_PLANS
}

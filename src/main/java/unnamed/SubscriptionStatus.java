package unnamed;

/**
 * Gson model of the subscription status read after a code activation.
 */
public class SubscriptionStatus extends PlanInfo {
}

package analytics;

/** What AnalyticsManager.getInstance hands out: the one analytics instance of the process. */
public interface AnalyticsApi {
}

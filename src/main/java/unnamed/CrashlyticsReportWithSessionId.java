/*
 * An immutable value that pairs a crash report with the id of the session it belongs to. The
 * constructor rejects null for either field, so equals, hashCode and toString can use both fields
 * without null checks.
 */
package unnamed;

import java.util.Objects;

public final class CrashlyticsReportWithSessionId extends SessionReport {
  public final CrashReport report;
  public final String sessionId;

  public CrashlyticsReportWithSessionId(CrashReport report, String sessionId) {
    Objects.requireNonNull(report, "Null report");
    this.report = report;
    Objects.requireNonNull(sessionId, "Null sessionId");
    this.sessionId = sessionId;
  }

  @Override
  public CrashReport getReport() {
    return report;
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any SessionReport, not just this class, and compares through its getters.
    if (o instanceof SessionReport) {
      SessionReport that = (SessionReport) o;
      return this.report.equals(that.getReport()) && this.sessionId.equals(that.getSessionId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the two field hashes with the multiplier 1000003, giving ((1 * 1000003) ^ report) *
    // 1000003 ^ sessionId.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= report.hashCode();
    h$ *= 1000003;
    h$ ^= sessionId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "CrashlyticsReportWithSessionId{"
        + "report=" + report + ", "
        + "sessionId=" + sessionId
        + "}";
  }

}

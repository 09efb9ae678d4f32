package unnamed;

/**
 * A crash report on its way to the report writer; MultiTaskRunnable's report task (type 3) carries
 * it with the throwable details to write.
 */
public final class ReportWrapper {
}

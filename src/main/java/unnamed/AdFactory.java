package unnamed;

/** The parts an ad loader is built from: delivery thread, success executor, future and task factories. */
public final class AdFactory {
    public final ClockSource uiExecutor;
    public final TaskWidgetHolder successExecutor;
    public final LayoutFactory futureFactory;
    public final j4 taskFactory;

    private AdFactory(ClockSource uiExecutor, TaskWidgetHolder successExecutor, LayoutFactory futureFactory, j4 taskFactory) {
        this.uiExecutor = uiExecutor;
        this.successExecutor = successExecutor;
        this.futureFactory = futureFactory;
        this.taskFactory = taskFactory;
    }

    public static AdFactory create(ClockSource uiExecutor, TaskWidgetHolder successExecutor, LayoutFactory futureFactory, j4 taskFactory) {
        return new AdFactory(uiExecutor, successExecutor, futureFactory, taskFactory);
    }
}

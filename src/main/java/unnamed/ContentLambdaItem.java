package unnamed;

/** An item of a WorkerHolder kind 29 list (primary or secondary). */
public class ContentLambdaItem {
}

package demon;

/**
 * Why the monthly-master application failed, as text (worker/workerMonBizFailInfo.do).
 */
public class BaoYueFailureReasonBean extends SingleStringM {}

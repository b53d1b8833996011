package demon;

/**
 * worker/homeIsExist.do 的结果：为 "1" 时详情页不显示应收金额
 */
public class OrderReceivingM extends CheckWorkerIsQuoteM {}

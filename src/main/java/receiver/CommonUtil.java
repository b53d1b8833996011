package receiver;

/**
 * Size helper of the calendar screens: the same as utils.CommonUtil.
 */
public class CommonUtil extends utils.CommonUtil {
}

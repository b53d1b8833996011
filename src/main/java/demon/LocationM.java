package demon;

/**
 * 上报师傅当前位置（worker/inputWorkerAddressInstantly.do）；回复内容未被读取
 */
public class LocationM {
}

package demon;

/**
 * 广告点击量统计（common/addClickRate.do）的回复；内容未被读取
 */
public class HomeBean {
}

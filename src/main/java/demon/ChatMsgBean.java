package demon;

/**
 * 未读消息（pushmsg/getUnreadList.do）；回复内容未被读取
 */
public class ChatMsgBean {
}

package demon;

/**
 * Replies read only for their result code.
 */
public class ResultModel extends CommonM {}

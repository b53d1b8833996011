package demon;

/**
 *
 * view
 * @apiNote 用来定义 该界面逻辑相关的接口
 *
 */
public interface ConstructionTimeSelectIView extends BaseView {
}

package ptr.header;

/**
 * States of the pull-down header.
 */
public enum LOAD_TYPE {
    READY, //下拉刷新
    CAN_LOAD, //释放刷新
    LOADING, //正在刷新
    FAIL, //刷新失败
    SUCCESS //刷新成功
}

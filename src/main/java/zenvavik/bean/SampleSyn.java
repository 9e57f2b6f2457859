/*
 * Callers check errors before models. Both are plain list fields that may be null rather than
 * empty, so test for null and size before taking the first element.
 */
package zenvavik.bean;

import java.util.List;

/**
 * 上传样地的结果：errors 非空时平台上已有同名样地（mergeId 为其 id，date 为最后上传时间），
 * 否则 models 为保存后的样地
 */
public class SampleSyn {

    private List<ErrorsBean> errors;
    private List<ModelsBean> models;

    public List<ErrorsBean> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorsBean> errors) {
        this.errors = errors;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public static class ErrorsBean {
        private String inputName;
        private String message;
        /**
         * mergeId is a primitive int, so an absent value reads as 0. date stays as unparsed text.
         */
        private int mergeId;
        private String date;

        public String getInputName() {
            return inputName;
        }

        public String getMessage() {
            return message;
        }

        public int getMergeId() {
            return mergeId;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * id is the saved sample's id on the server, paired with its name.
     */
    public static class ModelsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

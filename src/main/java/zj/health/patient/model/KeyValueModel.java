package zj.health.patient.model;

/**
 * One labelled value of a detail screen.
 */
public class KeyValueModel {
    public String key;
    public String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

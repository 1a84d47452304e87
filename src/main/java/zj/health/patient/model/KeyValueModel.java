/*
 * A plain key and value pair that DetailKeyValueAdapter shows.
 */
package zj.health.patient.model;

public class KeyValueModel {
    public String key;
    public String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

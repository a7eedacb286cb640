/*
 * Creates blank models and pre-sized lists for parseModelList to fill from JSON.
 */
package data.json;

import java.util.ArrayList;

import com.microsoft.appcenter.ingestion.models.Model;

public interface ModelFactory<M extends Model> {
    M create();

    ArrayList createList(int size);
}

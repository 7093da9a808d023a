/*
 * Result holder for the browser statistic, filled through setters: a count of accesses per browser
 * name and a moda list that, per the tests, holds every name tied for the highest count.
 */
package estatistica;

import java.util.List;
import java.util.Map;

public class BrowserEstatistica {

    private Map<String, Long> tabelaFrequencia;
    private List<String> moda;

    public Map<String, Long> getTabelaFrequencia() {
        return tabelaFrequencia;
    }

    public void setTabelaFrequencia(Map<String, Long> tabelaFrequencia) {
        this.tabelaFrequencia = tabelaFrequencia;
    }

    public List<String> getModa() {
        return moda;
    }

    public void setModa(List<String> moda) {
        this.moda = moda;
    }
}

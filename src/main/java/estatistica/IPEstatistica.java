/*
 * Result holder for the IP statistic, filled through setters. tabelaFrequencia counts accesses per
 * IP, and the other fields describe those counts. tabelaROL maps each count to how many IPs
 * reached it, so counts a=3, b=3, c=2 give [2=1, 3=2] in the tests.
 */
package estatistica;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class IPEstatistica {

    private Map<String, Long> tabelaFrequencia;
    private List<Entry<Long, Long>> tabelaROL;
    private Double media;
    /**
     * Mode values are kept as strings in a list, so several tied values fit. The tests expect
     * ["3"] when two IPs share count 3.
     */
    private List<String> moda;
    /**
     * This is a single number, unlike HoraEstatistica's list of class labels. For counts 2 and 3,
     * the tests expect 2.5.
     */
    private Double mediana;
    private Double variancia;
    private Double desviopadrao;
    private List<DadoCalculo> tabelaCalculo;

    public Map<String, Long> getTabelaFrequencia() {
        return tabelaFrequencia;
    }

    public void setTabelaFrequencia(Map<String, Long> tabelaFrequencia) {
        this.tabelaFrequencia = tabelaFrequencia;
    }

    public List<Entry<Long, Long>> getTabelaROL() {
        return tabelaROL;
    }

    public void setTabelaROL(List<Entry<Long, Long>> tabelaROL) {
        this.tabelaROL = tabelaROL;
    }

    public Double getMedia() {
        return media;
    }

    public void setMedia(Double media) {
        this.media = media;
    }

    public List<String> getModa() {
        return moda;
    }

    public void setModa(List<String> moda) {
        this.moda = moda;
    }

    public Double getMediana() {
        return mediana;
    }

    public void setMediana(Double mediana) {
        this.mediana = mediana;
    }

    public Double getVariancia() {
        return variancia;
    }

    public void setVariancia(Double variancia) {
        this.variancia = variancia;
    }

    public Double getDesviopadrao() {
        return desviopadrao;
    }

    public void setDesviopadrao(Double desviopadrao) {
        this.desviopadrao = desviopadrao;
    }

    public List<DadoCalculo> getTabelaCalculo() {
        return tabelaCalculo;
    }

    public void setTabelaCalculo(List<DadoCalculo> tabelaCalculo) {
        this.tabelaCalculo = tabelaCalculo;
    }
}

/*
 * Result holder for the hour-of-day statistic, filled through setters. The tests expect
 * tabelaClasses to hold one class per hour, 24 in all, labelled "h |- h+1" with its access count,
 * empty hours included. They also expect moda and mediana to be lists of those labels rather than
 * numbers. Unlike in IPEstatistica, tabelaROL entries are keyed by String.
 */
package estatistica;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HoraEstatistica {

    private Map<String, Long> tabelaFrequencia;
    /**
     * The index equals the hour: the tests read entry 9 as "9 |- 10=2" and entry 23 as "23 |-
     * 24=1".
     */
    private List<Entry<String, Long>> tabelaClasses;
    private List<Entry<String, Long>> tabelaROL;
    private List<DadoCalculo> tabelaCalculo;
    private Double media;
    private Double variancia;
    private Double desviopadrao;
    private List<String> moda;
    /**
     * For hours 0, 9, 9, 10, 14, 14 and 23, the fourth of the seven sorted values is 10, and the
     * tests expect the single label "10 |- 11".
     */
    private List<String> mediana;

    public Map<String, Long> getTabelaFrequencia() {
        return tabelaFrequencia;
    }

    public void setTabelaFrequencia(Map<String, Long> tabelaFrequencia) {
        this.tabelaFrequencia = tabelaFrequencia;
    }

    public List<Entry<String, Long>> getTabelaClasses() {
        return tabelaClasses;
    }

    public void setTabelaClasses(List<Entry<String, Long>> tabelaClasses) {
        this.tabelaClasses = tabelaClasses;
    }

    public List<Entry<String, Long>> getTabelaROL() {
        return tabelaROL;
    }

    public void setTabelaROL(List<Entry<String, Long>> tabelaROL) {
        this.tabelaROL = tabelaROL;
    }

    public List<DadoCalculo> getTabelaCalculo() {
        return tabelaCalculo;
    }

    public void setTabelaCalculo(List<DadoCalculo> tabelaCalculo) {
        this.tabelaCalculo = tabelaCalculo;
    }

    public Double getMedia() {
        return media;
    }

    public void setMedia(Double media) {
        this.media = media;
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

    public List<String> getModa() {
        return moda;
    }

    public void setModa(List<String> moda) {
        this.moda = moda;
    }

    public List<String> getMediana() {
        return mediana;
    }

    public void setMediana(List<String> mediana) {
        this.mediana = mediana;
    }
}

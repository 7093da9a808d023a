/*
 * One row of a calculation table, filled through setters and printed by Exemplo in the column
 * order classe, xi, ni, xi*ni, fi %, Fi %, s2. All numbers are boxed Doubles, so any unset column
 * reads as null.
 */
package estatistica;

public class DadoCalculo {

    private String classe;
    /**
     * This is a String rather than a number so a row can carry a label. The tests read a last row
     * whose xi is "Total".
     */
    private String xi;
    private Double ni;
    private Double xi_ni;
    private Double fi_100;
    private Double fi_acumulado;
    private Double s2;

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getXi() {
        return xi;
    }

    public void setXi(String xi) {
        this.xi = xi;
    }

    public Double getNi() {
        return ni;
    }

    public void setNi(Double ni) {
        this.ni = ni;
    }

    public Double getXi_ni() {
        return xi_ni;
    }

    public void setXi_ni(Double xi_ni) {
        this.xi_ni = xi_ni;
    }

    public Double getFi_100() {
        return fi_100;
    }

    public void setFi_100(Double fi_100) {
        this.fi_100 = fi_100;
    }

    public Double getFi_acumulado() {
        return fi_acumulado;
    }

    public void setFi_acumulado(Double fi_acumulado) {
        this.fi_acumulado = fi_acumulado;
    }

    public Double getS2() {
        return s2;
    }

    public void setS2(Double s2) {
        this.s2 = s2;
    }
}

/*
 * Runs a demo: builds nine accesses from parallel arrays of IP, hour and browser, passes the same
 * list to each of Estatistica's three generators, and prints every table and measure each result
 * holds.
 */
import estatistica.Acesso;
import estatistica.BrowserEstatistica;
import estatistica.DadoCalculo;
import estatistica.Estatistica;
import estatistica.HoraEstatistica;
import estatistica.IPEstatistica;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Example caller: builds a few accesses in code and prints the three statistics of Estatistica.
 */
public class Exemplo {

    public static void main(String[] args) {

        String[] ips = {"10.0.0.1", "10.0.0.1", "10.0.0.1", "10.0.0.2", "10.0.0.2", "10.0.0.2", "10.0.0.3", "10.0.0.3", "10.0.0.4"};
        int[] horas = {0, 9, 9, 10, 14, 14, 14, 18, 23};
        String[] browsers = {"Chrome", "Firefox", "Chrome", "Safari", "Firefox", "Edge", "Chrome", "Firefox", "Safari"};

        List<Acesso> acessos = new ArrayList<>();
        for (int i = 0; i < ips.length; i++) {
            // A fresh Calendar holds the current date and time. Only the hour is replaced, so
            // minutes and seconds still come from the clock.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, horas[i]);

            Acesso acesso = new Acesso();
            acesso.setIp(ips[i]);
            acesso.setData(calendar.getTime());
            acesso.setBrowser(browsers[i]);
            acessos.add(acesso);
        }

        IPEstatistica ip = Estatistica.gerarEstatiscaIP(acessos);
        System.out.println("== IP ==");
        System.out.println("Frequencia: " + ip.getTabelaFrequencia());
        System.out.println("ROL: " + ip.getTabelaROL());
        imprimirTabelaCalculo(ip.getTabelaCalculo());
        System.out.println("Media: " + ip.getMedia() + "  Moda: " + ip.getModa() + "  Mediana: " + ip.getMediana());
        System.out.println("Variancia: " + ip.getVariancia() + "  Desvio padrao: " + ip.getDesviopadrao());

        HoraEstatistica hora = Estatistica.gerarEstatiscaHora(acessos);
        System.out.println("== Hora ==");
        System.out.println("Frequencia: " + hora.getTabelaFrequencia());
        System.out.println("Classes: " + hora.getTabelaClasses());
        System.out.println("ROL: " + hora.getTabelaROL());
        imprimirTabelaCalculo(hora.getTabelaCalculo());
        System.out.println("Media: " + hora.getMedia() + "  Classe modal: " + hora.getModa() + "  Classe mediana: " + hora.getMediana());
        System.out.println("Variancia: " + hora.getVariancia() + "  Desvio padrao: " + hora.getDesviopadrao());

        BrowserEstatistica browser = Estatistica.gerarEstatiscaBrowser(acessos);
        System.out.println("== Browser ==");
        System.out.println("Frequencia: " + browser.getTabelaFrequencia());
        System.out.println("Moda: " + browser.getModa());
    }

    /**
     * Prints one tab-separated line per row, in list order, under a header with the same column
     * order. An unset Double prints as "null" through string concatenation.
     */
    private static void imprimirTabelaCalculo(List<DadoCalculo> tabela) {
        System.out.println("classe\txi\tni\txi*ni\tfi %\tFi %\ts2");
        for (DadoCalculo d : tabela) {
            System.out.println(d.getClasse() + "\t" + d.getXi() + "\t" + d.getNi() + "\t" + d.getXi_ni() + "\t"
                    + d.getFi_100() + "\t" + d.getFi_acumulado() + "\t" + d.getS2());
        }
    }
}

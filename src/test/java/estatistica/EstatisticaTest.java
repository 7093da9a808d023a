/*
 * JUnit 4 tests that build accesses in memory and check the tables and measures Estatistica
 * returns for IPs, hours and browsers. Each test varies only the field its statistic reads and
 * reuses one array or zero hours for the rest.
 */
package estatistica;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class EstatisticaTest {

    private static List<Acesso> acessos(String[] ips, int[] horas, String[] browsers) {
        List<Acesso> acessos = new ArrayList<>();
        for (int i = 0; i < ips.length; i++) {
            Calendar calendar = Calendar.getInstance();
            // Fixes date, minute and second so accesses differ only by hour. Milliseconds are not
            // set and keep the clock's value.
            calendar.set(2026, Calendar.DECEMBER, 16, horas[i], 30, 0);
            Acesso acesso = new Acesso();
            acesso.setIp(ips[i]);
            acesso.setData(calendar.getTime());
            acesso.setBrowser(browsers[i]);
            acessos.add(acesso);
        }
        return acessos;
    }

    private static List<Acesso> acessosHoras(int... horas) {
        // Only hours vary here; the IP and browser arrays are all null.
        return acessos(new String[horas.length], horas, new String[horas.length]);
    }

    @Test
    public void estatisticaIP() {
        // a and b have 3 accesses each, c has 2: the frequencies of frequencies are {2=1, 3=2}.
        String[] ips = {"a", "a", "a", "b", "b", "b", "c", "c"};
        IPEstatistica ip = Estatistica.gerarEstatiscaIP(acessos(ips, new int[ips.length], ips));

        assertEquals(Long.valueOf(3), ip.getTabelaFrequencia().get("a"));
        assertEquals(Long.valueOf(2), ip.getTabelaFrequencia().get("c"));
        assertEquals("[2=1, 3=2]", ip.getTabelaROL().toString());
        assertEquals(2.5, ip.getMediana(), 0);
        assertEquals(Arrays.asList("3"), ip.getModa());

        // Rows for counts 2 and 3 come first, so index 2 is the total: ni = 1 + 2 = 3 and xi*ni =
        // 2*1 + 3*2 = 8.
        DadoCalculo total = ip.getTabelaCalculo().get(2);
        assertEquals("Total", total.getXi());
        assertEquals(3.0, total.getNi(), 0);
        assertEquals(8.0, total.getXi_ni(), 0);
        assertEquals(100.0, total.getFi_100(), 0);
        assertEquals(0.75, total.getS2(), 0);

        // Every IP with the same count leaves one row, whose variance is 0.
        String[] iguais = {"a", "b"};
        IPEstatistica igual = Estatistica.gerarEstatiscaIP(acessos(iguais, new int[2], iguais));
        assertEquals(0.0, igual.getVariancia(), 0);
        assertEquals(0.0, igual.getDesviopadrao(), 0);
    }

    @Test
    public void estatisticaHora() {
        HoraEstatistica hora = Estatistica.gerarEstatiscaHora(acessosHoras(0, 9, 9, 10, 14, 14, 23));

        // Only five distinct hours occur, yet all 24 classes must be present, empty ones included.
        assertEquals(24, hora.getTabelaClasses().size());
        assertEquals("9 |- 10=2", hora.getTabelaClasses().get(9).toString());
        assertEquals("23 |- 24=1", hora.getTabelaClasses().get(23).toString());
        // 11.79 is the class midpoints (0.5 + 9.5 + 9.5 + 10.5 + 14.5 + 14.5 + 23.5) / 7 = 82.5 /
        // 7, rounded to two places. 41.63 is the squared distances of those midpoints from that
        // mean, about 291.4, divided by 7. The zero delta demands these exact two-place values.
        assertEquals(11.79, hora.getMedia(), 0);
        assertEquals(41.63, hora.getVariancia(), 0);
        assertEquals(Arrays.asList("9 |- 10", "14 |- 15"), hora.getModa());
        assertEquals(Arrays.asList("10 |- 11"), hora.getMediana());

        // The first class holding the highest count is still the mode.
        assertEquals(Arrays.asList("0 |- 1"), Estatistica.gerarEstatiscaHora(acessosHoras(0, 0, 5)).getModa());
    }

    @Test
    public void estatisticaHoraUmaClasse() {
        // Both accesses fall in the 14 class, so every value lies at the mean and the spread is
        // zero.
        HoraEstatistica hora = Estatistica.gerarEstatiscaHora(acessosHoras(14, 14));

        assertEquals(0.0, hora.getVariancia(), 0);
        assertEquals(0.0, hora.getDesviopadrao(), 0);
        assertEquals(Arrays.asList("14 |- 15"), hora.getModa());
    }

    @Test
    public void estatisticaBrowser() {
        String[] browsers = {"Chrome", "Firefox", "Chrome", "Safari", "Firefox"};
        BrowserEstatistica browser = Estatistica.gerarEstatiscaBrowser(acessos(browsers, new int[browsers.length], browsers));

        assertEquals(Long.valueOf(2), browser.getTabelaFrequencia().get("Chrome"));
        assertEquals(Long.valueOf(1), browser.getTabelaFrequencia().get("Safari"));
        // Compared as sets because Chrome and Firefox tie at two and this test does not fix their
        // order in moda.
        assertEquals(new HashSet<>(Arrays.asList("Chrome", "Firefox")), new HashSet<>(browser.getModa()));
    }
}

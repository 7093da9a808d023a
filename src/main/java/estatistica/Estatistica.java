/*
 * Computes descriptive statistics over a list of Acesso records, in three ways: by IP, by hour of
 * access and by browser. For IPs, it counts accesses per IP, then counts how many IPs share each
 * access count, and takes the mean, mode, median, variance, standard deviation and a calculation
 * table from that second table. For hours, it counts accesses per HOUR_OF_DAY and folds them into
 * 24 one-hour classes labelled "i |- i+1". The grouped statistics then read the Total row that the
 * class calculation table appends. For browsers, it yields only the frequency table and the most
 * frequent names. All sorting is done by hand-written selection sorts over parallel key and value
 * arrays.
 */
package estatistica;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

/**
 * Holds only static methods and no fields, so calls share no state, and each entry point fills and
 * returns a new result object.
 */
public class Estatistica {

    /**
     * Statistics here are computed over tabelaXI, the frequency of frequencies, not over the raw
     * IP strings. An empty access list fails in mediaAritimetica, on 0/0 in new BigDecimal.
     */
    public static IPEstatistica gerarEstatiscaIP(List<Acesso> acessos) {

        IPEstatistica retorno = new IPEstatistica();

        // Duplicates are kept on purpose, because tabelaFrequencia turns repeats into counts.
        List<String> ips = new ArrayList<>();
        for (Acesso acesso : acessos) {
            ips.add(acesso.getIp());
        }

        retorno.setTabelaFrequencia(tabelaFrequencia(ips));

        // Each key is an access count and each value is how many IPs have that count, sorted
        // ascending by the value. For example, IP counts a:3, b:1, c:1 give {3:1, 1:2}, sorted to
        // [(3,1), (1,2)].
        List<Entry<Long, Long>> tabela_xi = tabelaXI(retorno.getTabelaFrequencia());
        retorno.setTabelaROL(tabela_xi);

        // The mean and variance work on the value column (how many IPs per count), while the
        // median reads keys by position. For [(3,1), (1,2)], the mean is 1.5 and the median is
        // (3+1)/2 = 2.0.
        retorno.setMedia(mediaAritimetica(tabela_xi));
        retorno.setModa(modaAritimetica(tabela_xi));
        retorno.setMediana(medianaAritimetica(tabela_xi));

        retorno.setVariancia(varianciaAritimetica(tabela_xi));
        // desvioPadraoAritimetica recomputes the variance itself rather than reusing the value set
        // just above, so both give the same rounded variance.
        retorno.setDesviopadrao(desvioPadraoAritimetica(tabela_xi));

        retorno.setTabelaCalculo(tabelaCalculo(tabela_xi));

        return retorno;
    }

    public static HoraEstatistica gerarEstatiscaHora(List<Acesso> acessos) {

        HoraEstatistica retorno = new HoraEstatistica();

        List<String> horas = new ArrayList<>();
        for (Acesso acesso : acessos) {

            // Calendar.getInstance uses the JVM default time zone, so the same Date can fall in a
            // different hour on another machine.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(acesso.getData());

            // Hours are stored unpadded ("7", not "07"), which is why the class table later parses
            // them back to numbers to order them.
            horas.add(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        }

        retorno.setTabelaFrequencia(tabelaFrequencia(horas));

        // tabelaClasses must run before tabelaCalculoClasse, because it supplies all 24 class
        // keys, including zero-count ones, and the calculation table looks up every one of them.
        retorno.setTabelaClasses(tabelaClasses(retorno.getTabelaFrequencia()));
        retorno.setTabelaROL(tabelaROL(retorno.getTabelaFrequencia()));
        retorno.setTabelaCalculo(tabelaCalculoClasse(retorno.getTabelaClasses()));

        //calculos com dados agrupados por classe
        retorno.setMedia(mediaAritimeticaClasse(retorno.getTabelaCalculo()));
        retorno.setVariancia(varianciaAritimeticaClasse(retorno.getTabelaCalculo()));
        retorno.setDesviopadrao(desvioPadraoAritimeticaClase(retorno.getTabelaCalculo()));

        retorno.setModa(modaAritimeticaClasse(retorno.getTabelaCalculo()));
        retorno.setMediana(medianaAritimeticaClasse(retorno.getTabelaCalculo()));

        return retorno;
    }

    public static BrowserEstatistica gerarEstatiscaBrowser(List<Acesso> acessos) {

        BrowserEstatistica retorno = new BrowserEstatistica();

        List<String> browsers = new ArrayList<>();

        for (Acesso acesso : acessos) {
            browsers.add(acesso.getBrowser());
        }

        retorno.setTabelaFrequencia(tabelaFrequencia(browsers));
        // Unlike modaAritimetica, a tie between every browser returns all of them, not an empty
        // list.
        retorno.setModa(retornaListaMaiores(retorno.getTabelaFrequencia()));


        return retorno;
    }

    /**
     * Builds one row per (access count, number of IPs) pair, plus a Total row. The sum of xi*ni is
     * the total number of accesses. For rows (3,1), (1,2): xi_ni gives 3 and 2 (total 5), fi gives
     * 33.33 and 66.67, and the cumulative values are 33.33 and 100.00.
     */
    private static List<DadoCalculo> tabelaCalculo(List<Entry<Long, Long>> lista) {

        double media = mediaAritimetica(lista);
        // The number of distinct IPs, used as the percentage base. An empty list never gets here,
        // because mediaAritimetica throws first.
        Long soma_ni = somatermos(lista);

        List<DadoCalculo> retorno = new ArrayList<>();
        double soma_xini = 0;
        double soma_fi_100 = 0;
        double soma_s2 = 0;

        for (Entry<Long, Long> k : lista) {
            DadoCalculo d = new DadoCalculo();
            d.setXi(String.valueOf(k.getKey()));
            d.setNi(k.getValue().doubleValue());
            d.setXi_ni((k.getKey().doubleValue() * k.getValue().doubleValue()));
            soma_xini = soma_xini + d.getXi_ni();

            // long / double is a floating-point division, so 1 of 3 gives 33.33 instead of 0. For
            // example ni 2, 3, 5 give 20.00, 30.00, 50.00, with cumulative values 20, 50, 100.
            BigDecimal fi_100 = new BigDecimal((k.getValue().longValue() / soma_ni.doubleValue()) * 100);
            fi_100 = fi_100.setScale(2, RoundingMode.HALF_UP);
            d.setFi_100(fi_100.doubleValue());
            // The cumulative percent sums the already-rounded percentages and then rounds again,
            // so it tracks the rounded column shown to the user.
            soma_fi_100 = soma_fi_100 + d.getFi_100();

            BigDecimal soma_fi_100_rounded = new BigDecimal(soma_fi_100);
            soma_fi_100_rounded = soma_fi_100_rounded.setScale(2, RoundingMode.HALF_UP);
            d.setFi_acumulado(soma_fi_100_rounded.doubleValue());

            // The squared deviation is taken on the count of IPs (the value), not on the key,
            // against the mean of that same column. With a mean of 1.5, rows (3,1), (1,2) give
            // 0.25 and 0.5, for a total of 0.75.
            d.setS2(Math.pow((k.getValue()) - media, 2) * (k.getValue()));
            soma_s2 = soma_s2 + d.getS2();

            retorno.add(d);
        }

        // The Total row carries the column sums, but its cumulative percent is fixed at 0.00
        // rather than summed.
        DadoCalculo d = new DadoCalculo();
        d.setXi("Total");
        d.setNi(soma_ni.doubleValue());
        d.setXi_ni(soma_xini);

        BigDecimal soma_fi_100_ret = new BigDecimal(soma_fi_100);
        soma_fi_100_ret = soma_fi_100_ret.setScale(2, RoundingMode.HALF_UP);
        d.setFi_100(soma_fi_100_ret.doubleValue());

        BigDecimal soma_s2_ret = new BigDecimal(soma_s2);
        soma_s2_ret = soma_s2_ret.setScale(2, RoundingMode.HALF_UP);
        d.setS2(soma_s2_ret.doubleValue());

        BigDecimal soma_fi_100_acumulado_ret = new BigDecimal(0);
        soma_fi_100_acumulado_ret = soma_fi_100_acumulado_ret.setScale(2, RoundingMode.HALF_UP);
        d.setFi_acumulado(soma_fi_100_acumulado_ret.doubleValue());

        retorno.add(d);

        return retorno;

    }

    /**
     * Expects the 24 class entries from tabelaClasses. Each row's xi is the class midpoint i +
     * 0.5, for example "13 |- 14" gives 13.5. It is stored as a String and parsed back for the
     * products.
     */
    private static List<DadoCalculo> tabelaCalculoClasse(List<Entry<String, Long>> lista) {

        List<DadoCalculo> retorno = new ArrayList<>();
        double soma_ni = 0;
        double soma_xini = 0;
        double soma_fi_100 = 0;
        double soma_s2 = 0;

        Map<String, Long> hashClasses = new HashMap<>();
        for (Entry<String, Long> entry : lista) {
            hashClasses.put(entry.getKey(), entry.getValue());
        }

        // Total accesses across all classes. If it is zero, the percentage below is 0/0 = NaN, and
        // new BigDecimal(NaN) throws NumberFormatException.
        soma_ni = somatermosClase(lista);

        for (int i = 0; i < 24; i++) {

            DadoCalculo d = new DadoCalculo();

            d.setClasse(i + " |- " + (i + 1));
            d.setXi(String.valueOf((i + (i + 1)) / 2.0));

            // Every key from "0 |- 1" to "23 |- 24" must be present, or the unboxing here throws
            // NullPointerException.
            d.setNi(hashClasses.get(i + " |- " + (i + 1)).doubleValue());

            d.setXi_ni(Double.parseDouble(d.getXi()) * d.getNi());
            soma_xini = soma_xini + d.getXi_ni();

            BigDecimal fi_100 = new BigDecimal((hashClasses.get(i + " |- " + (i + 1)).longValue() / soma_ni) * 100);
            fi_100 = fi_100.setScale(2, RoundingMode.HALF_UP);
            d.setFi_100(fi_100.doubleValue());
            soma_fi_100 = soma_fi_100 + d.getFi_100();

            BigDecimal soma_fi_100_rounded = new BigDecimal(soma_fi_100);
            soma_fi_100_rounded = soma_fi_100_rounded.setScale(2, RoundingMode.HALF_UP);
            d.setFi_acumulado(soma_fi_100_rounded.doubleValue());

            retorno.add(d);
        }


        // A second pass is needed because the grouped mean depends on the xi*ni sum over all 24
        // rows, which is only complete after the first loop.
        List<DadoCalculo> retornoFinal = new ArrayList<>();
        double media = soma_xini / soma_ni;

        BigDecimal media_arredondada = new BigDecimal(media);
        // The mean is rounded to 2 decimals, as mediaAritimeticaClasse reports it, before the
        // squared deviations are taken, for example 13.456 becomes 13.46.
        media_arredondada = media_arredondada.setScale(2, RoundingMode.HALF_UP);

        for (DadoCalculo d : retorno) {

            // The squared deviation is weighted by the class count. For example, xi 13.5 with a
            // mean of 13.46 gives 0.0016 * ni.
            d.setS2(Math.pow(Double.parseDouble(d.getXi()) - media_arredondada.doubleValue(), 2) * d.getNi());
            soma_s2 = soma_s2 + d.getS2();

            retornoFinal.add(d);
        }

        DadoCalculo d = new DadoCalculo();
        d.setXi("Total");
        d.setNi(soma_ni);
        d.setXi_ni(soma_xini);

        BigDecimal soma_fi_100_ret = new BigDecimal(soma_fi_100);
        // The percent total is rounded to whole units here, while tabelaCalculo keeps 2 decimals.
        // For example, 99.99 is shown as 100.
        soma_fi_100_ret = soma_fi_100_ret.setScale(0, RoundingMode.HALF_UP);
        d.setFi_100(soma_fi_100_ret.doubleValue());

        BigDecimal soma_s2_ret = new BigDecimal(soma_s2);
        soma_s2_ret = soma_s2_ret.setScale(2, RoundingMode.HALF_UP);
        d.setS2(soma_s2_ret.doubleValue());

        BigDecimal soma_fi_100_acumulado_ret = new BigDecimal(0);
        soma_fi_100_acumulado_ret = soma_fi_100_acumulado_ret.setScale(2, RoundingMode.HALF_UP);
        d.setFi_acumulado(soma_fi_100_acumulado_ret.doubleValue());

        retornoFinal.add(d);

        return retornoFinal;

    }

    /**
     * Returns every key tied for the highest count. A selection sort first orders the arrays
     * ascending by count, and then the walk from the top collects keys while the count equals the
     * one above. For example, {A:5, B:5, C:2} gives A and B, in an order set by HashMap iteration.
     * An empty map returns an empty list.
     */
    private static List<String> retornaListaMaiores(Map<String, Long> lista) {

        String keys[] = new String[lista.size()];
        Long values[] = new Long[lista.size()];

        int index = 0;
        for (Entry<String, Long> entry : lista.entrySet()) {
            keys[index] = entry.getKey();
            values[index] = entry.getValue();
            index++;
        }

        int n = values.length;
        int i = n - 1;
        int j, posicao;

        Long maior;
        String key_maior;

        // Each pass finds the largest value among indexes 0..i and swaps it into i, so after the
        // loop the values ascend.
        while (i > 0) {
            maior = values[0];
            key_maior = keys[0];
            posicao = 0;

            for (j = 1; j <= i; j++) {
                // The strict comparison keeps the first one found among equal values, so sorting
                // does not keep the input order of ties.
                if (values[j] > maior) {
                    maior = values[j]; // troca
                    key_maior = keys[j];
                    posicao = j; // salva posição

                }
            }
            values[posicao] = values[i];
            keys[posicao] = keys[i];

            values[i] = maior;
            keys[i] = key_maior;
            i--;
        }

        List<String> retorno = new ArrayList<>();

        for (i = n - 1; i >= 0; i--) {
            if (i == (n - 1)) {
                retorno.add(keys[i]);
            } else {
                // equals compares the boxed Long values. Using == would compare references, and
                // that fails outside the small cached range.
                if (values[i].equals(values[i + 1])) {
                    retorno.add(keys[i]);
                } else {
                    return retorno;
                }
            }
        }

        return retorno;

    }

    /**
     * Same selection sort as retornaListaMaiores, but it returns every entry, in ascending order
     * of count. tabelaROL and amplitude rely on the smallest count coming first and the largest
     * last.
     */
    private static List<Entry<String, Long>> ordemSelecaoDireta(Map<String, Long> lista) {


        String keys[] = new String[lista.size()];
        Long values[] = new Long[lista.size()];

        int index = 0;
        for (Entry<String, Long> entry : lista.entrySet()) {
            keys[index] = entry.getKey();
            values[index] = entry.getValue();
            index++;
        }

        int n = values.length;
        int i = n - 1;
        int j, posicao;

        Long maior;
        String key_maior;

        while (i > 0) {
            maior = values[0];
            key_maior = keys[0];
            posicao = 0;

            for (j = 1; j <= i; j++) {
                if (values[j] > maior) {
                    maior = values[j]; // troca
                    key_maior = keys[j];
                    posicao = j; // salva posição

                }
            }
            values[posicao] = values[i];
            keys[posicao] = keys[i];

            values[i] = maior;
            keys[i] = key_maior;
            i--;
        }

        List<Entry<String, Long>> retorno = new ArrayList<>();

        for (i = 0; i < n; i++) {
            retorno.add(new SimpleEntry<>(keys[i], values[i]));
        }

        return retorno;
    }

    /**
     * Sorts by the key parsed as a Long, not by the count, so the output is ordered by numeric key,
     * for example hours 2, 10, 23 rather than the string order "10", "2", "23". A non-numeric key
     * throws NumberFormatException.
     */
    private static List<Entry<String, Long>> ordemSelecaoDiretaPorKey(Map<String, Long> lista) {

        Long keys[] = new Long[lista.size()];
        Long values[] = new Long[lista.size()];

        int index = 0;
        for (Entry<String, Long> entry : lista.entrySet()) {
            keys[index] = Long.valueOf(entry.getKey());
            values[index] = entry.getValue();
            index++;
        }

        int n = values.length;
        int i = n - 1;
        int j, posicao;

        Long maior;
        Long value_maior;

        // The key drives the comparison here, and its value moves with it, so each count stays
        // paired with its hour.
        while (i > 0) {
            maior = keys[0];
            value_maior = values[0];
            posicao = 0;

            for (j = 1; j <= i; j++) {
                if (keys[j] > maior) {
                    maior = keys[j]; // troca
                    value_maior = values[j];
                    posicao = j; // salva posição

                }
            }
            values[posicao] = values[i];
            keys[posicao] = keys[i];

            values[i] = value_maior;
            keys[i] = maior;
            i--;
        }

        List<Entry<String, Long>> retorno = new ArrayList<>();

        for (i = 0; i < n; i++) {
            retorno.add(new SimpleEntry<>(String.valueOf(keys[i]), values[i]));
        }

        return retorno;
    }

    /**
     * Sorts the frequency-of-frequencies map ascending by value. modaAritimetica and
     * medianaAritimetica receive entries in this order, not in key order.
     */
    private static List<Entry<Long, Long>> ordemSelecaoDiretaLong(Map<Long, Long> lista) {

        Long keys[] = new Long[lista.size()];
        Long values[] = new Long[lista.size()];

        int index = 0;
        for (Entry<Long, Long> entry : lista.entrySet()) {
            keys[index] = entry.getKey();
            values[index] = entry.getValue();
            index++;
        }

        int n = values.length;
        int i = n - 1;
        int j, posicao;

        Long maior;
        Long key_maior;

        while (i > 0) {
            maior = values[0];
            key_maior = keys[0];
            posicao = 0;

            for (j = 1; j <= i; j++) {
                if (values[j] > maior) {
                    maior = values[j]; // troca
                    key_maior = keys[j];
                    posicao = j; // salva posição

                }
            }
            values[posicao] = values[i];
            keys[posicao] = keys[i];

            values[i] = maior;
            keys[i] = key_maior;
            i--;
        }

        List<Entry<Long, Long>> retorno = new ArrayList<>();

        for (i = 0; i < n; i++) {
            retorno.add(new SimpleEntry<>(keys[i], values[i]));
        }

        return retorno;
    }

    /**
     * Same ascending sort by count for midpoint keys. A null count makes the unboxing comparison
     * throw, so every entry needs a value.
     */
    private static List<Entry<Double, Long>> ordemSelecaoDiretaDouble(Map<Double, Long> lista) {

        Double keys[] = new Double[lista.size()];
        Long values[] = new Long[lista.size()];

        int index = 0;
        for (Entry<Double, Long> entry : lista.entrySet()) {
            keys[index] = entry.getKey();
            values[index] = entry.getValue();
            index++;
        }

        int n = values.length;
        int i = n - 1;
        int j, posicao;

        Long maior;
        Double key_maior;

        while (i > 0) {
            maior = values[0];
            key_maior = keys[0];
            posicao = 0;

            for (j = 1; j <= i; j++) {
                if (values[j] > maior) {
                    maior = values[j]; // troca
                    key_maior = keys[j];
                    posicao = j; // salva posição

                }
            }
            values[posicao] = values[i];
            keys[posicao] = keys[i];

            values[i] = maior;
            keys[i] = key_maior;
            i--;
        }

        List<Entry<Double, Long>> retorno = new ArrayList<>();

        for (i = 0; i < n; i++) {
            retorno.add(new SimpleEntry<>(keys[i], values[i]));
        }

        return retorno;
    }

    /**
     * The range is the last count minus the first after an ascending sort, for example counts 2,
     * 7, 5 give 7 - 2 = 5. An empty map fails on get(-1).
     */
    private static Long amplitude(Map<String, Long> lista) {

        List<Entry<String, Long>> lstOrdenada = ordemSelecaoDireta(lista);
        double h = lstOrdenada.get(lstOrdenada.size() - 1).getValue().longValue() - lstOrdenada.get(0).getValue().longValue();

        BigDecimal retorno = new BigDecimal(h);
        retorno = retorno.setScale(0, RoundingMode.HALF_UP);

        return retorno.longValue();
    }

    /**
     * Uses h / 8 unless that is below 10, in which case h / 3, rounded half-up. For example, h =
     * 40 gives 5, which is under 10, so 40 / 3 = 13.33 becomes 13. h = 100 gives 12.5, which
     * becomes 13.
     */
    private static Long amplitudeClasse(Map<String, Long> lista) {

        double h = amplitude(lista).longValue();

        BigDecimal retorno = new BigDecimal((h / 8.0) < 10.0 ? (h / 3.0) : (h / 8.0));
        retorno = retorno.setScale(0, RoundingMode.HALF_UP);

        return retorno.longValue();
    }

    /**
     * Sums the value column. Over the frequency-of-frequencies table, that is the number of
     * distinct IPs.
     */
    private static Long somatermos(List<Entry<Long, Long>> lista) {

        long soma = 0;
        for (Entry<Long, Long> entry : lista) {
            soma = soma + entry.getValue().longValue();
        }

        return soma;
    }

    /**
     * Sums in double, so tabelaCalculoClasse can divide by it without integer truncation. Over the
     * 24 classes, it is the total number of accesses.
     */
    private static Double somatermosClase(List<Entry<String, Long>> lista) {

        double soma = 0;
        for (Entry<String, Long> entry : lista) {
            soma = soma + entry.getValue().longValue();
        }

        return soma;
    }

    /**
     * The average of the value column over the rows, for example values 1 and 2 give 1.5. An empty
     * list gives 0/0 = NaN, which new BigDecimal rejects.
     */
    private static Double mediaAritimetica(List<Entry<Long, Long>> lista) {

        double media = 0;

        for (Entry<Long, Long> k : lista) {
            media = media + k.getValue().longValue();
        }

        BigDecimal retorno = new BigDecimal(media / lista.size());
        // new BigDecimal(double) takes the exact binary value, so HALF_UP rounds that value, not
        // its decimal text.
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Takes the sums from the Total row rather than the class rows, for example 1345 / 100 =
     * 13.45. If no row reads "total", both stay 0, and the NaN makes BigDecimal throw.
     */
    private static Double mediaAritimeticaClasse(List<DadoCalculo> lista) {

        double soma_ni = 0;
        double soma_xi_ni = 0;
        for (DadoCalculo dado : lista) {
            if (dado.getXi().compareToIgnoreCase("total") == 0) {
                soma_ni = dado.getNi();
                soma_xi_ni = dado.getXi_ni();
                break;
            }
        }

        BigDecimal retorno = new BigDecimal(soma_xi_ni / soma_ni);
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Tracks the keys with the largest value seen so far, starting from the first entry. A
     * strictly larger value clears the map and marks the data as modal. The input here is sorted
     * ascending, so the first entry is a minimum, and the result is empty only when all values are
     * equal. For [(3,1), (1,2)], value 2 beats 1, so the result is ["1"].
     */
    private static List<String> modaAritimetica(List<Entry<Long, Long>> lista) {

        List<String> retorno = new ArrayList<>();
        Map<Long, Long> manipulacao = new HashMap<>();

        Entry<Long, Long> entry = lista.get(0);
        Long key = entry.getKey();
        Long value = entry.getValue();

        boolean amodal = true;
        manipulacao.put(key, value);

        for (Entry<Long, Long> k : lista) {

            // Objects.equals compares the boxed counts by value, including the first entry against
            // itself. The key check keeps that first entry from being re-added.
            if (Objects.equals(k.getValue(), manipulacao.get(key))) {
                if (!key.equals(k.getKey())) {
                    manipulacao.put(k.getKey(), k.getValue());
                }
            }

            // manipulacao.get(key) is always the current top value, because key is moved to each
            // new maximum.
            if (k.getValue() > manipulacao.get(key)) {
                manipulacao.clear();
                manipulacao.put(k.getKey(), k.getValue());
                key = k.getKey();
                amodal = false;
            }
        }

        if (amodal == true) {
            retorno.clear();
        } else {
            for (Entry<Long, Long> item : manipulacao.entrySet()) {
                retorno.add(String.valueOf(item.getKey()));
            }
        }

        return retorno;
    }

    /**
     * Same mode logic over midpoint keys, so results read like "13.5".
     */
    private static List<String> modaAritimeticaDouble(List<Entry<Double, Long>> lista) {

        List<String> retorno = new ArrayList<>();
        Map<Double, Long> manipulacao = new HashMap<>();

        Entry<Double, Long> entry = lista.get(0);
        Double key = entry.getKey();
        Long value = entry.getValue();

        boolean amodal = true;
        manipulacao.put(key, value);

        for (Entry<Double, Long> k : lista) {

            if (Objects.equals(k.getValue(), manipulacao.get(key))) {
                if (!key.equals(k.getKey())) {
                    manipulacao.put(k.getKey(), k.getValue());
                }
            }

            if (k.getValue() > manipulacao.get(key)) {
                manipulacao.clear();
                manipulacao.put(k.getKey(), k.getValue());
                key = k.getKey();
                amodal = false;
            }
        }

        if (amodal == true) {
            retorno.clear();
        } else {
            for (Entry<Double, Long> item : manipulacao.entrySet()) {
                retorno.add(String.valueOf(item.getKey()));
            }
        }

        return retorno;
    }

    /**
     * Takes the middle key, or averages the two middle keys, by position in the list as given. For
     * 4 rows, positions 1 and 2 are averaged. An empty list has an even size and fails on get(-1).
     */
    private static Double medianaAritimetica(List<Entry<Long, Long>> lista) {

        Double retorno;

        if (lista.size() % 2 == 0) {
            Entry<Long, Long> entry_1 = lista.get(lista.size() / 2 - 1);
            Entry<Long, Long> entry_2 = lista.get(lista.size() / 2);

            retorno = (entry_1.getKey() + entry_2.getKey()) / 2.0;
        } else {
            Entry<Long, Long> entry = lista.get((lista.size() / 2));
            retorno = entry.getKey().doubleValue();
        }

        return retorno;
    }

    /**
     * Same positional median for midpoint keys. The sum is already a Double, so dividing by 2
     * keeps the fraction.
     */
    private static Double medianaAritimeticaDouble(List<Entry<Double, Long>> lista) {

        Double retorno;

        if (lista.size() % 2 == 0) {
            Entry<Double, Long> entry_1 = lista.get(lista.size() / 2 - 1);
            Entry<Double, Long> entry_2 = lista.get(lista.size() / 2);

            retorno = (entry_1.getKey() + entry_2.getKey()) / 2;
        } else {
            Entry<Double, Long> entry = lista.get((lista.size() / 2));
            retorno = entry.getKey();
        }

        return retorno;
    }

    private static Double desvioPadrao(Map<String, Long> lista) {
        double desviopadrao = Math.sqrt(variancia(lista));

        BigDecimal retorno = new BigDecimal(desviopadrao);
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Takes the square root of the variance after it was rounded to 2 decimals, then rounds again.
     * For example, a variance of 0.50 gives 0.7071, shown as 0.71.
     */
    private static Double desvioPadraoAritimetica(List<Entry<Long, Long>> lista) {
        Double desviopadrao = Math.sqrt(varianciaAritimetica(lista));

        BigDecimal retorno = new BigDecimal(desviopadrao.doubleValue());
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Same as desvioPadraoAritimetica, built on the grouped variance from the Total row.
     */
    private static Double desvioPadraoAritimeticaClase(List<DadoCalculo> lista) {

        Double desviopadrao = Math.sqrt(varianciaAritimeticaClasse(lista));

        BigDecimal retorno = new BigDecimal(desviopadrao.doubleValue());
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    private static Double desvioPadraoPopulacao(Map<String, Long> lista) {

        double desviopadrao = Math.sqrt(varianciaPopulacao(lista));

        BigDecimal retorno = new BigDecimal(desviopadrao);
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Sample variance with an n - 1 divisor. A single entry has variance 0.
     */
    private static Double varianciaAritimetica(List<Entry<Long, Long>> lista) {
        double variancia = 0;
        double media = mediaAritimetica(lista);

        for (Entry<Long, Long> k : lista) {
            // The deviations are those of the value column from its own mean, matching what
            // mediaAritimetica averages.
            variancia = variancia + Math.pow((k.getValue() - media), 2);
        }

        // Math.max keeps a single row from dividing by zero. An empty list has already thrown in
        // mediaAritimetica.
        BigDecimal retorno = new BigDecimal(variancia / Math.max(lista.size() - 1, 1));
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Grouped variance is soma_s2 / soma_ni, dividing by n. varianciaAritimetica divides by n - 1
     * instead.
     */
    private static Double varianciaAritimeticaClasse(List<DadoCalculo> lista) {

        double soma_ni = 0;
        double soma_s2 = 0;

        for (DadoCalculo dado : lista) {

            if (dado.getXi().compareToIgnoreCase("total") == 0) {
                soma_ni = dado.getNi();
                soma_s2 = dado.getS2();
                break;
            }
        }

        // If no Total row is found, both sums stay 0, and the resulting NaN makes BigDecimal
        // throw.
        BigDecimal retorno = new BigDecimal(soma_s2 / soma_ni);
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Starts from the first row's count. Equal counts add their class, and a strictly larger count
     * replaces the list. If every class has the same count, the result is cleared to empty. The
     * null-class check keeps the Total row from becoming the mode.
     */
    private static List<String> modaAritimeticaClasse(List<DadoCalculo> lista) {
        List<String> retorno = new ArrayList<>();
        boolean amodal = true;
        double referencia = lista.get(0).getNi();

        retorno.add(lista.get(0).getClasse());

        for (int i = 1; i < lista.size(); i++) {

            // Exact double equality is reliable here, because Ni holds whole counts converted from
            // long.
            if (lista.get(i).getNi() == referencia && lista.get(i).getClasse() != null) {
                retorno.add(lista.get(i).getClasse());
            }

            // Any class below the reference proves the counts are not all equal. If all 24 classes
            // share one count, only the larger Total row differs, so the mode stays empty.
            if (lista.get(i).getNi() < referencia) {
                amodal = false;
            }

            // For example, 0 in most hours and 5 in "13 |- 14" moves the reference to 5 and leaves
            // only that class.
            if (lista.get(i).getNi() > referencia) {
                if (lista.get(i).getClasse() != null) {
                    retorno.clear();
                    retorno.add(lista.get(i).getClasse());
                    referencia = lista.get(i).getNi();
                    amodal = false;
                }
            }
        }

        if (amodal == true) {
            retorno.clear();
        }

        return retorno;
    }

    /**
     * Returns the first class whose cumulative percent reaches 50. For example, cumulative values
     * 30, 48.5, 62 pick the third class. The Total row's cumulative value is 0, so it is never
     * chosen, and the result holds at most one class.
     */
    private static List<String> medianaAritimeticaClasse(List<DadoCalculo> lista) {
        List<String> retorno = new ArrayList<>();

        for (int i = 0; i < lista.size(); i++) {

            if (lista.get(i).getFi_acumulado() >= 50) {
                retorno.add(lista.get(i).getClasse());
                break;
            }
        }

        return retorno;
    }

    private static Double variancia(Map<String, Long> lista) {
        double variancia = 0;

        BigDecimal retorno = new BigDecimal(variancia / (lista.size() - 1));
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    private static Double varianciaPopulacao(Map<String, Long> lista) {
        double variancia = 0;

        BigDecimal retorno = new BigDecimal(variancia / (lista.size()));
        retorno = retorno.setScale(2, RoundingMode.HALF_UP);

        return retorno.doubleValue();
    }

    /**
     * Counts occurrences of each string. A HashMap accepts a null element as a key, and the order
     * of the map is unspecified.
     */
    private static Map<String, Long> tabelaFrequencia(List<String> lista) {

        Map<String, Long> retorno = new HashMap<>();

        for (String el : lista) {
            if (retorno.get(el) != null) {
                retorno.put(el, retorno.get(el) + 1);
            } else {
                retorno.put(el, 1L);
            }
        }

        return retorno;
    }

    /**
     * The ROL is the frequency table in ascending order of count.
     */
    private static List<Entry<String, Long>> tabelaROL(Map<String, Long> lista) {

        return ordemSelecaoDireta(lista);
    }

    /**
     * Maps each class midpoint i + 0.5 to that class's count, then sorts ascending by count. All
     * 24 class labels must be present, as the null check in the sort would otherwise fail.
     */
    private static List<Entry<Double, Long>> tabelaXI(List<Entry<String, Long>> lista) {

        Map<Double, Long> retorno = new HashMap<>();

        Map<String, Long> hashClasses = new HashMap<>();
        for (Entry<String, Long> entry : lista) {
            hashClasses.put(entry.getKey(), entry.getValue());
        }

        for (int i = 0; i < 24; i++) {
            retorno.put((i + (i + 1)) / 2.0, hashClasses.get(i + " |- " + (i + 1)));
        }

        return ordemSelecaoDiretaDouble(retorno);
    }

    /**
     * Builds the frequency of frequencies, for example IP counts {a:3, b:1, c:1} give {1:2, 3:1},
     * then sorts it ascending by value.
     */
    private static List<Entry<Long, Long>> tabelaXI(Map<String, Long> lista) {

        List<Long> listaFrequencia = new ArrayList<>();

        for (Entry<String, Long> item : lista.entrySet()) {
            listaFrequencia.add(item.getValue());
        }

        Map<Long, Long> retorno = new HashMap<>();

        for (Long el : listaFrequencia) {
            if (retorno.get(el) != null) {
                retorno.put(el, retorno.get(el) + 1);
            } else {
                retorno.put(el, 1L);
            }
        }

        return ordemSelecaoDiretaLong(retorno);
    }

    /**
     * Seeds all 24 classes with 0, so hours with no accesses still get a row, then adds each
     * hour's count to class "h |- h+1". Keys must be 0 to 23, as HOUR_OF_DAY gives, or the lookup
     * returns null and the addition throws.
     */
    private static List<Entry<String, Long>> tabelaClasses(Map<String, Long> lista) {

        List<Entry<String, Long>> lstOrdenada = ordemSelecaoDiretaPorKey(lista);
        Map<String, Long> hashClasses = new HashMap<>();
        List<Entry<String, Long>> lstClasses = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            hashClasses.put(i + " |- " + (i + 1), 0L);
        }

        long chaveClasse = 0;

        for (int i = 0; i < lstOrdenada.size(); i++) {
            chaveClasse = Long.parseLong(lstOrdenada.get(i).getKey());
            hashClasses.put(chaveClasse + " |- " + (chaveClasse + 1), hashClasses.get(chaveClasse + " |- " + (chaveClasse + 1)) + lstOrdenada.get(i).getValue());
        }

        // The output follows hour order 0 to 23, not map order, which tabelaCalculoClasse needs
        // for its cumulative percent.
        for (int i = 0; i < 24; i++) {
            lstClasses.add(new SimpleEntry<>(i + " |- " + (i + 1), hashClasses.get(i + " |- " + (i + 1))));
        }

        return lstClasses;
    }
}

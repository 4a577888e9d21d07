package ms.bd.monitor;

public final class ReportHandler extends ms.bd.c.b_2.a_2 {
}

#!/usr/bin/perl
# Across the libraries' unpacked res dirs, an attr that two libraries define with a format (e.g.
# media3-ui and exoplayer-ui) is kept in one and becomes a plain reference in the others, since
# aapt v1 rejects a second definition. Usage: dedupe.pl <res dirs in aapt's reading order>
use strict; use warnings;
my %defined;
for my $res (@ARGV) {
  for my $f (glob("$res/values*/*.xml")) {
    open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
    my $o = $s; my %mine;
    my $fix = sub {
      my ($whole, $name, $inside) = @_;
      return $whole if $name =~ /^android:/;
      if ($defined{$name} && $defined{$name} ne $f) { return $inside ? "<attr name=\"$name\"/>" : ''; }
      $defined{$name} = $f; return $whole;
    };
    # definitions: with a format, or with enum/flag children
    $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
      my ($a, $b, $c) = ($1, $2, $3);
      $b =~ s{(<attr\b[^>/]*\bname="([^"]+)"[^>/]*>.*?</attr>)}{$fix->($1, $2, 1)}gse;
      $b =~ s{(<attr\b(?=[^>]*\bformat=)[^>]*\bname="([^"]+)"[^>]*/>)}{$fix->($1, $2, 1)}ge;
      "$a$b$c" }gse;
    $s =~ s{(<attr\b[^>/]*\bname="([^"]+)"[^>/]*>.*?</attr>)}{$fix->($1, $2, 0)}gse;
    $s =~ s{(<attr\b(?=[^>]*\bformat=)[^>]*\bname="([^"]+)"[^>]*/>)}{$fix->($1, $2, 0)}ge;
    if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
  }
}

#!/usr/bin/perl
# Rewrites, in place, the constructs of an unpacked AAR's res/ that Debian's aapt v1 rejects.
# Usage: fixres.pl <res dir>
use strict; use warnings; use File::Find;
my $res = shift;
my (@files, %macro);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/};
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $macro{$1} = $2; }
}
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  my $o = $s;
  for (1..3) { $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $s =~ s{<macro name="[^"]+">.*?</macro>\s*}{}gs;
  $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $s =~ s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  $s =~ s{<dimen name="([^"]+)">\s*([\d.]+%)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
    my ($a, $body, $c) = ($1, $2, $3); my %seen;
    $body =~ s{<attr\b[^>]*?name="(android:\w+)"[^>]*?/>}{ $seen{$1}++ ? '' : "<attr name=\"$1\"/>" }ge;
    "$a$body$c" }gse;
  if ($f =~ m{/(layout|xml)[^/]*/}) { $s =~ s{"\@id/}{"\@+id/}g; }
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
